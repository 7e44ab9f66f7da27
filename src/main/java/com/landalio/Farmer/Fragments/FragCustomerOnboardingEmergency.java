/*
 * Collects an emergency contact's name, phone number and relationship as one stepstone stepper
 * step. onAttach takes the host activity as the InterfaceCustomerOnboarding callback and reads an
 * optional ModelUser, but here that model only decides what gets logged and fills no field.
 * verifyStep requires all three fields. It then sends their text as typed in a ModelCustomer
 * through packageCustomerOnboardingEmergencyInfo, or returns a VerificationError so the stepper
 * stays on this step.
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
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

public class FragCustomerOnboardingEmergency
        extends Fragment
        implements
        Step {
    private static final String sLOG_TAG = "FragCustomerOnboardingEmergency";



    //Initialize Variables and UI Objects
    private Context coxContext;
    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;
    private EditText edEmergencyContactName, edEmergencyContactPhoneNumber, edEmergencyContactRelationship;
    /**
     * Read from the arguments but used only in the log line; no emergency field is filled from it.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vwFragmentLayout = inflater.inflate(R.layout.fragment_customer_onboarding_emergency, container, false);

        //Initialize Variables & UI Objects
        this.initializeVariablesAndUIObjects(vwFragmentLayout);

        return vwFragmentLayout;
    }
    private void initializeVariablesAndUIObjects(View vwFragmentLayout) {
        this.lilayMainContentLayout = vwFragmentLayout.findViewById(R.id.lilayCustomerOnboardingMainContent);
        this.pbProgressBar = vwFragmentLayout.findViewById(R.id.pbCustomerOnboarding);

        this.edEmergencyContactName = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingEmergencyContactName);
        this.edEmergencyContactPhoneNumber = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingEmergencyContactPhone);
        this.edEmergencyContactRelationship = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingEmergencyContactRelationship);

        // Logs only whether a ModelUser arrived, not its contents.
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (this.clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
    }

    @Override
    public VerificationError verifyStep() {
        if (this.validateUserInput()) {
            ModelCustomer clsNewCustomer = new ModelCustomer();
            clsNewCustomer.setCustomerEmergencyName(edEmergencyContactName.getText().toString());
            // Stored exactly as typed; unlike the contact step, this number is not passed through
            // ZLFUtil.
            clsNewCustomer.setCustomerEmergencyPhoneNumber(edEmergencyContactPhoneNumber.getText().toString());
            clsNewCustomer.setCustomerEmergencyRelationship(edEmergencyContactRelationship.getText().toString());
            // Only the three emergency fields are set on this ModelCustomer; the host receives it
            // as the emergency part.
            this.interCustomerOnboarding.packageCustomerOnboardingEmergencyInfo(clsNewCustomer);
            return null;
        }
        else {
            // A general message for the stepper; the specific error is already shown on the first
            // empty field.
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
     * Checks name, phone, then relationship and stops at the first empty one, so only that field
     * gets an error. With all three empty, only the name is flagged. All three errors are cleared
     * together only when every field has text.
     */
    private boolean validateUserInput() {
        if (TextUtils.isEmpty(this.edEmergencyContactName.getText())) {
            this.edEmergencyContactName.setError(this.getResources().getString(R.string.errNullFullName));
            return false;
        }
        else if (TextUtils.isEmpty(this.edEmergencyContactPhoneNumber.getText())) {
            this.edEmergencyContactPhoneNumber.setError(this.getResources().getString(R.string.errNullPhoneNumber));
            return false;
        }
        else if (TextUtils.isEmpty(this.edEmergencyContactRelationship.getText())) {
            this.edEmergencyContactRelationship.setError(this.getResources().getString(R.string.errNullRelationship));
            return false;
        }
        else {
            this.edEmergencyContactName.setError(null);
            this.edEmergencyContactPhoneNumber.setError(null);
            this.edEmergencyContactRelationship.setError(null);
            return true;
        }
    }
}
