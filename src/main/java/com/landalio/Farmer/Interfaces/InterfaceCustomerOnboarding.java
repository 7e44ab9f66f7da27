package com.landalio.Farmer.Interfaces;

import com.landalio.Farmer.Model.ModelCustomer;

/*
==============================================================================================
== Farmers Interface: InterfaceCustomerOnboarding
== Purpose: Interface to help with code organization by delegating some tasks in the Fragments to the activity containing them, which will perform all the actions
 */

public interface InterfaceCustomerOnboarding {

    /**
     * One method per onboarding step; each step hands its ModelCustomer to the containing
     * activity, which does the actual work.
     */
    void packageCustomerOnboardingBioData(ModelCustomer thisCustomerOnboardingDataModel);
    void packageCustomerOnboardingContactInfo(ModelCustomer thisCustomerOnboardingDataModel);
    void packageCustomerOnboardingLocationInfo(ModelCustomer thisCustomerOnboardingDataModel);
    void packageCustomerOnboardingEmergencyInfo(ModelCustomer thisCustomerOnboardingDataModel);
    void packageCustomerOnboardingOtherInfo(ModelCustomer thisCustomerOnboardingDataModel);

}
