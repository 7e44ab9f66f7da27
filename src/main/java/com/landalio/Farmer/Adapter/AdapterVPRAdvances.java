/*
 * Supplies ViewPager2 pages for the advances screen, one fragment per tab. createFragment builds
 * the fragment for a position and gives it a fresh Bundle holding the selected cooperative user
 * under a fixed key, so each tab reads the same user. The tab count comes from the caller, not
 * from the cases handled here.
 */
package com.landalio.Farmer.Adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Fragments.FragAdvancesApplied;
import com.landalio.Farmer.Fragments.FragAdvancesCurrent;
import com.landalio.Farmer.Fragments.FragAdvancesDefaulted;
import com.landalio.Farmer.Fragments.FragAdvancesPaid;
import com.landalio.Farmer.Model.ModelUser;

public class AdapterVPRAdvances extends FragmentStateAdapter
{
    private final ModelUser clsUserSelectedCooperative ;
    /**
     * Returned as the page count. Only positions 0 to 3 have a fragment, so a value above four
     * makes createFragment return null for the extra pages.
     */
    private final int iNumberOfTabs;

    public AdapterVPRAdvances(@NonNull FragmentActivity fragmentActivity, int numberOfTabs, ModelUser clsUserSelectedCooperative)
    {
        super(fragmentActivity);

        this.clsUserSelectedCooperative = clsUserSelectedCooperative ;

        iNumberOfTabs = numberOfTabs ;
    }

    @Override
    public Fragment createFragment (int position)
    {
        Bundle bundleData = new Bundle() ;
        // The user is serialized into each fragment's arguments under the same key the other pager
        // and stepper adapters use.
        bundleData.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);

        // Tabs run applied, current, paid, then defaulted.
        switch (position)
        {
            case 0:
                final FragAdvancesApplied fragAdvancesApplied = new FragAdvancesApplied() ;
                fragAdvancesApplied.setArguments(bundleData);
                return fragAdvancesApplied ;

            case 1:
                final FragAdvancesCurrent fragAdvancesCurrent = new FragAdvancesCurrent() ;
                fragAdvancesCurrent.setArguments(bundleData);
                return fragAdvancesCurrent ;

            case 2:
                final FragAdvancesPaid fragAdvancesPaid = new FragAdvancesPaid() ;
                fragAdvancesPaid.setArguments(bundleData);
                return fragAdvancesPaid ;

            case 3:
                final FragAdvancesDefaulted fragAdvancesDefaulted = new FragAdvancesDefaulted() ;
                fragAdvancesDefaulted.setArguments(bundleData);
                return fragAdvancesDefaulted ;

            default:
                return null ;
        }
    }

    @Override
    public int getItemCount ()
    {
        return iNumberOfTabs ;
    }
}
