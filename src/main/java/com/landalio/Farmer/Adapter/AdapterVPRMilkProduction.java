/*
 * Supplies the milk production pager with two fragments: a monthly view at position 0 and a yearly
 * view at position 1. getItem passes each fragment a new Bundle holding the selected cooperative
 * user under the shared key. getCount reports the tab count given by the caller.
 */
package com.landalio.Farmer.Adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Fragments.FragMilkProductionMonth;
import com.landalio.Farmer.Fragments.FragMilkProductionYear;
import com.landalio.Farmer.Model.ModelUser;

public class AdapterVPRMilkProduction extends FragmentStatePagerAdapter
{
    /**
     * Only positions 0 and 1 are handled, so a count above two makes getItem return null for the
     * later pages.
     */
    int iNumberOfTabs ;
    private final ModelUser clsUserSelectedCooperative ;

    public AdapterVPRMilkProduction (@NonNull FragmentManager fm, int numberOfTabs, ModelUser clsUserSelectedCooperative)
    {
        // FragmentStatePagerAdapter keeps only saved state for pages that are off screen. It
        // recreates those fragments through getItem when they are needed again.
        super(fm) ;

        this.clsUserSelectedCooperative = clsUserSelectedCooperative ;

        iNumberOfTabs = numberOfTabs ;
    }

    @Override
    public Fragment getItem (int position)
    {
        Bundle bundleData = new Bundle() ;
        bundleData.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);

        switch (position)
        {
            case 0:
                final FragMilkProductionMonth fragMilkProductionMonth = new FragMilkProductionMonth() ;
                fragMilkProductionMonth.setArguments(bundleData);
                return fragMilkProductionMonth ;

            case 1:
                final FragMilkProductionYear fragMilkProductionYear = new FragMilkProductionYear() ;
                fragMilkProductionYear.setArguments(bundleData);
                return fragMilkProductionYear ;

            default:
                return null ;
        }
    }

    @Override
    public int getCount ()
    {
        return iNumberOfTabs ;
    }
}
