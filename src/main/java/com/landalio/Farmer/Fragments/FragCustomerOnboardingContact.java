/*
 * Collects a customer's phone number and email as one stepstone stepper step. onAttach takes the
 * host activity as the InterfaceCustomerOnboarding callback and reads an optional ModelUser, whose
 * phone and email prefill the fields once the views are bound. In verifyStep the phone number is
 * required. When the number is present it goes through
 * ZLFUtil.preparePhoneNumberToStartWithPLUS254 and is sent to the host together with the email.
 * Otherwise verifyStep returns a VerificationError.
 */
package com.landalio.Farmer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Interfaces.InterfaceCustomerOnboarding;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

public class FragCustomerOnboardingContact
        extends Fragment implements
        Step {
    private static final String sLOG_TAG = "FragCustomerOnboardingContact";



    //Initialize Variables and UI Objects
    private Context coxContext;
    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;
    private EditText edPhoneNumber, edEmailAddress;
    /**
     * Optional prefill source; null without arguments. Only its phone number and email are read.
     */
    private ModelUser clsUserSelectedCooperative;


    //Callback Interfaces
    private InterfaceCustomerOnboarding interCustomerOnboarding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host activity that does not implement InterfaceCustomerOnboarding fails attachment
            // here with a ClassCastException carrying the original message.
            interCustomerOnboarding = (InterfaceCustomerOnboarding) getActivity();
        }
        catch (ClassCastException classCastException) {
            throw new ClassCastException(classCastException.getMessage());
        }
        this.coxContext = context;

        Bundle bunArgs = getArguments();
        if (bunArgs != null) {
            //Retrieve any and all Bundle args sent to this class from other classes
            this.clsUserSelectedCooperative = (ModelUser)bunArgs.getSerializable(
                    ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate layout
        super.onCreateView(inflater, container, savedInstanceState);
        View vwFragmentLayout = inflater.inflate(R.layout.fragment_customer_onboarding_contact, container, false);

        //Initialize Variables & UI Objects
        this.initializeVariablesAndUIObjects(vwFragmentLayout);

        return vwFragmentLayout;
    }
    private void initializeVariablesAndUIObjects(View vwFragmentLayout) {
        this.lilayMainContentLayout = vwFragmentLayout.findViewById(R.id.lilayCustomerOnboardingMainContent);
        this.pbProgressBar = vwFragmentLayout.findViewById(R.id.pbCustomerOnboarding);

        this.edPhoneNumber = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingPhoneNumber);
        this.edEmailAddress = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingEmailAddress);


        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (this.clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
        // Must follow the findViewById calls, since it writes into edPhoneNumber and
        // edEmailAddress.
        this.prefillDataFieldsOnUI();
    }
    private void prefillDataFieldsOnUI() {
        if (clsUserSelectedCooperative != null) {
            String sUserPhoneNumber = clsUserSelectedCooperative.getsUserPhoneNumber();
            String sUserEmailAddress = clsUserSelectedCooperative.getsUserEmailAddress();

            this.edPhoneNumber.setText(sUserPhoneNumber);
            this.edEmailAddress.setText(sUserEmailAddress);
        }
    }




    @Override
    public VerificationError verifyStep() {
        if (this.validateUserInput()) {
            ModelCustomer clsNewCustomer = new ModelCustomer();
            // The typed number goes through ZLFUtil before it is stored, so the host gets the
            // converted form, not the raw text.
            clsNewCustomer.setCustomerPhoneNumber(ZLFUtil.preparePhoneNumberToStartWithPLUS254(edPhoneNumber.getText().toString()));
            // Email is stored as typed and may be empty, because validateUserInput does not check
            // it.
            clsNewCustomer.setCustomerEmailAddress(edEmailAddress.getText().toString());
            // Only the phone and email are set on this ModelCustomer; the host receives it as the
            // contact part.
            this.interCustomerOnboarding.packageCustomerOnboardingContactInfo(clsNewCustomer);
            return null;
        }
        else {
            // A general message for the stepper; the specific error is already on the phone field.
            return new VerificationError(this.coxContext.getResources().getString(R.string.errResolveErrors));
        }
    }
    @Override
    public void onSelected() {
    }
    @Override
    public void onError(VerificationError error) {
    }


    /**
     * Only an empty phone field fails; any non-empty text passes and clears the field's error.
     */
    private boolean validateUserInput() {
        if (TextUtils.isEmpty(this.edPhoneNumber.getText())) {
            this.edPhoneNumber.setError(this.getResources().getString(R.string.errNullPhoneNumber));
            return false;
        }
        else {
            this.edPhoneNumber.setError(null);
            return true;
        }
    }
}
