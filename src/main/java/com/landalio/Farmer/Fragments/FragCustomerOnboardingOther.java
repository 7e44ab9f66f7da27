package com.landalio.Farmer.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Adapter.AdapterSPNGeneric;
import com.landalio.Farmer.Interfaces.InterfaceCustomerOnboarding;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

import java.util.Arrays;
import java.util.List;

/**
 * Stepper step with three spinners of fixed options: marital status, education level and download
 * reason. The chosen texts are handed to the host activity as a ModelCustomer.
 */
public class FragCustomerOnboardingOther extends Fragment implements Step {

    private final static String sLOG_TAG = "FragCustomerOnboardingOther";


    /** Variables for this class */
    private Context coxContext;
    private InterfaceCustomerOnboarding interCustomerOnboarding;
    private ModelUser clsUserSelectedCooperative;

    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;

    private Spinner spnMaritalStatus;
    private Spinner spnEducationLevel;
    private Spinner spnDownloadReason;




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        /** So our fragment is able to communicate with our activity */
        try {
            // The host activity must implement InterfaceCustomerOnboarding, since verifyStep
            // reports through it. Otherwise attaching fails.
            interCustomerOnboarding = (InterfaceCustomerOnboarding) getActivity();
        } catch (ClassCastException castException) {
            /** Do something with the exception */
            throw new ClassCastException(castException.getMessage());
        }

        /** Initialize variables we will need for this class */
        coxContext      = context;
        Bundle bunData  = getArguments();
        if (bunData != null){
            // Optional argument. In this step it is only written to the log.
            clsUserSelectedCooperative = (ModelUser)
                    bunData.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        /** Inflate The Layout for this Fragment */
        View vwFragmentLayout = inflater.inflate(R.layout.fragment_customer_onboarding_other,
                container, false);

        /** Call a function to initialize the variables */
        initializeVariablesAndUIObjects(vwFragmentLayout);

        /** Return it to the parent */
        return vwFragmentLayout;
    }

    /**
     * Initializes the UI objects of this fragment and populates its Spinners
     */
    private void initializeVariablesAndUIObjects(View parentLayout){
        /** Initialize and Scope UI Objects */
        lilayMainContentLayout = parentLayout.findViewById(R.id.lilayCustomerOnboardingMainContent);
        pbProgressBar          = parentLayout.findViewById(R.id.pbCustomerOnboarding);
        spnMaritalStatus       = parentLayout.findViewById(R.id.spnCustomerOnboardingMaritalStatus);
        spnEducationLevel      = parentLayout.findViewById(R.id.spnCustomerOnboardingEducationLevel);
        spnDownloadReason      = parentLayout.findViewById(R.id.spnCustomerOnboardingDownloadReason);

        /** Populate Spinners with fixed lists of options */
        populateMaritalStatusSpinner();
        // The lists are filled synchronously, so every spinner already has a selection before the
        // user can move on.
        populateEducationLevelSpinner();
        populateDownloadReasonSpinner();

        /** Finally */
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - " +
                "clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
    }

    /**
     * Populate the Marital Status Spinner with a fixed list of options
     */
    private void populateMaritalStatusSpinner(){
        // The chosen text is stored as-is in ModelCustomer by verifyStep, so editing a label
        // changes the stored value.
        List<String> lsMaritalStatus = Arrays.asList(
                ZLFConstants.sMARITAL_STATUS_SINGLE,
                ZLFConstants.sMARITAL_STATUS_MARRIED,
                ZLFConstants.sMARITAL_STATUS_SEPARATED,
                ZLFConstants.sMARITAL_STATUS_ENGAGED,
                ZLFConstants.sMARITAL_STATUS_NOT_MARRIED,
                ZLFConstants.sNONE_DISCLOSURE
        );

        /** Pass the String List to the Generic ArrayAdapter, then set it to the Spinner */
        AdapterSPNGeneric<String> adapterMaritalStatus = new AdapterSPNGeneric<>(coxContext, lsMaritalStatus, "");

        /** Set the Adapter to Marital Status Spinner */
        spnMaritalStatus.setAdapter(adapterMaritalStatus);
    }

    /**
     * Populate the Education Level Spinner with a fixed list of options
     */
    private void populateEducationLevelSpinner(){
        List<String> lsEducationLevel = Arrays.asList(
                ZLFConstants.sEDUCATION_LEVEL_PRIMARY_SCHOOL,
                ZLFConstants.sEDUCATION_LEVEL_SECONDARY_SCHOOL,
                ZLFConstants.sEDUCATION_LEVEL_TVET,
                ZLFConstants.sEDUCATION_LEVEL_UNIVERSITY,
                ZLFConstants.sNONE_ABOVE
        );

        /** Pass the String List to the Generic ArrayAdapter, then set it to the Spinner */
        AdapterSPNGeneric<String> adapterEducationLevel = new AdapterSPNGeneric<>(coxContext, lsEducationLevel, "");

        /** Set the Adapter to Education Level Spinner */
        spnEducationLevel.setAdapter(adapterEducationLevel);
    }

    /**
     * Populate the Download Reason Spinner with a fixed list of options
     */
    private void populateDownloadReasonSpinner(){
        List<String> lsDownloadReason = Arrays.asList(
                ZLFConstants.sDOWNLOAD_REASON_MILK_SALE,
                ZLFConstants.sDOWNLOAD_REASON_ACCESS_ADVANCE,
                ZLFConstants.sBOTH_ABOVE
        );

        /** Pass the String List to the Generic ArrayAdapter, then set it to the Spinner */
        AdapterSPNGeneric<String> adapterDownloadReason = new AdapterSPNGeneric<>(coxContext, lsDownloadReason, "");

        /** Set the Adapter to Download Reason Spinner */
        spnDownloadReason.setAdapter(adapterDownloadReason);
    }

    /**
     * A Spinner with a non-empty adapter selects its first item by default, so these checks only
     * fail if a list is left empty. The first failing check shows its dialog and returns.
     */
    private boolean validateUserInput(){
        /** Validate Spinners First */
        if (spnMaritalStatus.getSelectedItem() == null){
            /** Show error dialog */
            String sErrorMessage = coxContext.getResources().getString(R.string.errNoSelectedMaritalStatus);
            showErrorDialog(sErrorMessage);

            /** Then Return */
            return false;
        }

        /** Checking Education Level Selection */
        else if (spnEducationLevel.getSelectedItem() == null){
            /** Show error dialog */
            String sErrorMessage = coxContext.getResources().getString(R.string.errNoSelectedEducationLevel);
            showErrorDialog(sErrorMessage);

            /** Then Return */
            return false;
        }

        /** Checking Application Download Reason Selection */
        else if (spnDownloadReason.getSelectedItem() == null){
            /** Show error dialog */
            String sErrorMessage = coxContext.getResources().getString(R.string.errNoSelectedDownloadReason);
            showErrorDialog(sErrorMessage);

            /** Then Return */
            return false;
        }

        /**  Validation Complete - It's All Green */
        return true;
    }

    /** Shows an error dialog */
    private void showErrorDialog(String sErrorMessage){
        /** Inflate necessary layout(s) */
        @SuppressLint("InflateParams") View vLayout = LayoutInflater.from(coxContext)
                .inflate(R.layout.dg_general_error, null, false);

        /** Initialize an AlertDialogObjects */
        AlertDialog.Builder adgBuilder = new AlertDialog.Builder(coxContext);

        /** Set Up the AlertDialog and then create it */
        adgBuilder.setView(vLayout);
        // The dialog can also be closed with back or by touching outside it.
        adgBuilder.setCancelable(true);
        final AlertDialog adgError = adgBuilder.create();

        /** Finally Show the AlertDialog */
        adgError.show();

        /** Scope Some Layout(s) */
        TextView txtErrorMessage = vLayout.findViewById(R.id.txtGeneralErrorMessage);

        /** Configure These Components Where Necessary */
        if (!TextUtils.isEmpty(sErrorMessage)){
            /** Set Error Message */
            txtErrorMessage.setText(sErrorMessage);
        }

        /** Configure The Buttons Here */
        Button btnOk = vLayout.findViewById(R.id.btnGeneralErrorOkay);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adgError.dismiss();
            }
        });
    }


    /** Methods implemented as part of the Stepper Class */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Returning null lets the Stepper advance, while a VerificationError keeps the user on
        // this step.
        if (validateUserInput()){
            /** Pack Data into clsCustomer */
            ModelCustomer clsCustomerOtherInfo = new ModelCustomer();
            // Each selected item is a String, so toString gives the displayed label itself.
            clsCustomerOtherInfo.setCustomerMaritalStatus(spnMaritalStatus.getSelectedItem().toString());
            clsCustomerOtherInfo.setCustomerEducationalLevel(spnEducationLevel.getSelectedItem().toString());
            clsCustomerOtherInfo.setCustomerJoiningReason(spnDownloadReason.getSelectedItem().toString());

            /** Hand the clsCustomerOtherInfo data over to the parent activity */
            interCustomerOnboarding.packageCustomerOnboardingOtherInfo(clsCustomerOtherInfo);
        }else{
            /** Return an error instead of NULL */
            return new VerificationError(coxContext.getResources().getString(R.string.errResolveErrors));
        }

        /** Will Get here, if it's all good */
        return null;
    }

    /**
     * Nothing to refresh, because the options are fixed and set in onCreateView.
     */
    @Override
    public void onSelected() {

    }

    /**
     * The dialog from validateUserInput is the only feedback for a failed step.
     */
    @Override
    public void onError(@NonNull VerificationError error) {

    }
}
