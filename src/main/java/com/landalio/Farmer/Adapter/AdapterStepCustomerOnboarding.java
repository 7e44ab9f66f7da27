/*
 * Supplies the five steps of a customer onboarding stepper built on the stepstone library.
 * createStep builds the step fragment for a position and gives each one the same selected
 * cooperative user, stored as a Serializable under one bundle key, so every step reads that user
 * from its arguments. getCount fixes the step total at five, matching the five positions
 * createStep handles.
 */
package com.landalio.Farmer.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingBioData;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingContact;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingEmergency;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingLocation;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingOther;
import com.landalio.Farmer.Model.ModelUser;

public class AdapterStepCustomerOnboarding extends AbstractFragmentStepAdapter
{
    private final ModelUser clsUserSelectedCooperative ;

    public AdapterStepCustomerOnboarding(FragmentManager fm, Context context, ModelUser clsUserSelectedCooperative)
    {
        super(fm, context);
        this.clsUserSelectedCooperative = clsUserSelectedCooperative ;
    }

    @Override
    public Step createStep (int position)
    {
        // A new Bundle is made on each call, so no two steps share an arguments object.
        Bundle bundleData = new Bundle() ;
        bundleData.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);

        // Steps run in this order: bio data, contact, location, emergency, then other. Positions
        // outside 0 to 4 return null.
        switch (position)
        {
            case 0:
                final FragCustomerOnboardingBioData stepBioData = new FragCustomerOnboardingBioData();
                stepBioData.setArguments(bundleData) ;
                return stepBioData ;

            case 1:
                final FragCustomerOnboardingContact stepContact = new FragCustomerOnboardingContact();
                stepContact.setArguments(bundleData) ;
                return stepContact ;

            case 2:
                final FragCustomerOnboardingLocation stepLocation = new FragCustomerOnboardingLocation();
                stepLocation.setArguments(bundleData) ;
                return stepLocation ;

            case 3:
                final FragCustomerOnboardingEmergency stepEmergency = new FragCustomerOnboardingEmergency();
                stepEmergency.setArguments(bundleData) ;
                return stepEmergency ;

            case 4:
                final FragCustomerOnboardingOther stepOther = new FragCustomerOnboardingOther();
                stepOther.setArguments(bundleData) ;
                return stepOther ;

            default:
                return null ;
        }
    }

    @Override
    public int getCount ()
    {
        // This must stay equal to the number of cases in createStep, or the stepper would ask for
        // a position that returns null.
        return 5 ;
    }
}
