package com.landalio.Farmer.Interfaces;

import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance;

import retrofit2.Callback;

/*
==============================================================================================
== Farmers Interface: InterfaceAdvancesList
== Purpose: Interface to help with code organization by delegating some tasks in the recycler view to the activity containing it, which will perform all the actions
 */

public interface InterfaceAdvancesList {

    /**
     * Status is passed separately from the model, as the caller chose it.
     */
    void launchAdvanceDetail(ModelAdvance clsAdvance, String sAdvanceStatus);

    void launchAdvanceRequest();

    void showErrorDialog(String sErrorMessage);

    /**
     * Results arrive through the supplied Retrofit callback, not as a return value.
     */
    void fetchAdvances(String sAdvanceStatus, Callback<ModelAPIResponseAdvance> clsRetrofitRequestCallback);
}
