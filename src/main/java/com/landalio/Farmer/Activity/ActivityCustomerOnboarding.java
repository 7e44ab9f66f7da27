/*
 * Runs a multi-step stepper that gathers a new customer's KYC details on behalf of a cooperative
 * farmer, then posts them to the onboarding API. onCreate reads the selected cooperative from the
 * launching intent, builds the stepper adapter and reads the stored access token. The
 * InterfaceCustomerOnboarding callbacks then fill one shared ModelCustomer in pieces: bio-data
 * creates it, the contact, location and emergency callbacks add to it only once it exists, and the
 * other-info callback completes it and starts the submission. The submission maps dropdown labels
 * to API values, sends the request asynchronously and answers with a success dialog, which leads
 * on to the advance request screen or closes, or with an error dialog.
 */
package com.landalio.Farmer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterStepCustomerOnboarding;
import com.landalio.Farmer.Interfaces.InterfaceCustomerOnboarding;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestCustomer;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the receiver of each stepper page's data through InterfaceCustomerOnboarding and holds
 * that data until it is submitted.
 */
public class ActivityCustomerOnboarding extends AppCompatActivity implements InterfaceCustomerOnboarding {
    private static final String sLOG_TAG = "ActivityCustomerOnboarding";
    /**
     * This is the application context, not the activity. It serves resources and the adapter,
     * while the dialogs below are built with the activity itself because a dialog window needs an
     * activity.
     */
    private Context coxContext;
    private UserRead clsUserRead;
    /**
     * Read once from the intent extras. It supplies the farmer code for the request and is passed
     * on unchanged to ActivityAdvanceRequest.
     */
    private ModelUser clsUserSelectedCooperative;
    /**
     * Stays null until packageCustomerOnboardingBioData runs, and each later package callback is
     * skipped while it is null.
     */
    private ModelCustomer clsCustomerToOnboard;
    private ProgressBar pbProgressBar;
    private StepperLayout slayMainContentLayout;
    /**
     * Stays null when no user access data is stored locally. Whatever value it holds is handed to
     * the API client for the onboarding request.
     */
    private String sUserAccessToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_onboarding);
        // Pads the root layout by the system bar insets so the stepper and progress bar are not
        // drawn under the status or navigation bar. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.conslayCustomerOnboarding), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        coxContext = this.getApplicationContext();

        //CODE TO SETUP THE ACTIVITY'S TITLE+BACK BUTTON
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity theme has no action bar, so the title
        // and back arrow are only set when one exists.
        if (actionBar != null) {
            actionBar.setTitle(coxContext.getResources().getString(R.string.activity_onboarding));
            //KINDLY ENABLE BACK BUTTON
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent eRcvData = getIntent();
        // This key must match the one written in startActivityCustomerOnboarding. The result is null
        // if the extra is missing, and it is handed to the adapter and later used for the farmer
        // code.
        clsUserSelectedCooperative =
                (ModelUser) eRcvData.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);

        // Must run after the cooperative is read from the intent, because the adapter is
        // constructed with that value.
        initializeVariablesAndUIObjects();
    }

    private void initializeVariablesAndUIObjects() {
        // UserRead is given the activity and is used only to read the stored access data below.
        clsUserRead = new UserRead(this);

        // The adapter is given the support fragment manager, the application context and the
        // selected cooperative.
        AdapterStepCustomerOnboarding adapterStepCustomerOnboarding =
                new AdapterStepCustomerOnboarding(
                        getSupportFragmentManager(), coxContext, clsUserSelectedCooperative);

        pbProgressBar = findViewById(R.id.pbCustomerOnboarding);
        slayMainContentLayout = findViewById(R.id.slayCustomerOnboardingStepperLayout);
        slayMainContentLayout.setAdapter(adapterStepCustomerOnboarding);
        // The listener acts only when the user returns from the stepper; its other callbacks are
        // empty.
        slayMainContentLayout.setListener(slStepperListener);

        //CODE TO READ USER DATA REQUIRED FOR API REQUESTS
        readUserDataRequiredForAPIRequests();
    }

    /**
     * Copies the access token from the bundle that UserRead returns. If that bundle is null, or
     * has no token under the key, sUserAccessToken stays null.
     */
    private void readUserDataRequiredForAPIRequests () {
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - CALLED!");
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - Attempting to read User Access Data!");
        //CODE TO READ & INTERPRET USER DATA
        Bundle bdlUserAccessData;
        bdlUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

        //CODE TO INTERPRET BUNDLE HOLDING USER ACCESS DATA
        if (bdlUserAccessData != null) {
            sUserAccessToken = bdlUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
            // Logs only whether a token exists, never its value.
            Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - sUserAccessToken present: "
                    + (sUserAccessToken != null));
        }
    }

    /**
     * Turns the collected ModelCustomer into a ModelAPIRequestCustomer and posts it. It reads
     * every customer field and the cooperative's farmer code, so clsCustomerToOnboard and
     * clsUserSelectedCooperative must both be set. Its only caller runs it after checking that the
     * customer exists.
     */
    private void submitCustomerOnboardingKYCData() {
        Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - Submitting Customer KYC Data!");
        //CODE TO SHOW PROGRESS BAR, SIGNALING AN ONGOING REQUEST
        showHideProgressBar(true);

        String sCustomerFirstName = clsCustomerToOnboard.getCustomerFirstName();
        String sCustomerLastName = clsCustomerToOnboard.getCustomerLastName();
        String sCustomerDocumentNumber = clsCustomerToOnboard.getCustomerDocumentNumber();
        String sCustomerPhoneNumber = clsCustomerToOnboard.getCustomerPhoneNumber();
        String sCustomerEmail = clsCustomerToOnboard.getCustomerEmailAddress();
        String sCustomerPhysicalAddress = clsCustomerToOnboard.getCustomerPhysicalAddress();
        String sCustomerDateOfBirth = clsCustomerToOnboard.getCustomerDateOfBirth();
        String sCustomerEmergencyName = clsCustomerToOnboard.getCustomerEmergencyName();
        String sCustomerEmergencyPhoneNumber = clsCustomerToOnboard.getCustomerEmergencyPhoneNumber();
        String sCustomerEmergencyRelationship = clsCustomerToOnboard.getCustomerEmergencyRelationship();
        // The farmer code ties the new customer to the cooperative chosen before this screen
        // opened.
        String sCustomerCooperativeFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();

        //CODE TO INTERPRET THE API REQUEST'S REQUIRED DROPDOWN FIELDS
        String sCustomerDocumentType = clsCustomerToOnboard.getCustomerDocumentType();
        //INSPECT FOR DOCUMENT TYPE
        if (sCustomerDocumentType.equalsIgnoreCase(ZLFConstants.sID_DOCUMENT_TYPE_NATIONAL)){
            sCustomerDocumentType = ZLFConstants.sAPI_VALUE_ID_DOCUMENT_TYPE_NATIONAL;
        } else if (sCustomerDocumentType.equalsIgnoreCase(ZLFConstants.sID_DOCUMENT_TYPE_PASSPORT)){
            sCustomerDocumentType = ZLFConstants.sAPI_VALUE_ID_DOCUMENT_TYPE_PASSPORT;
        }

        // Gender is sent exactly as collected, with no mapping.
        String sCustomerGender = clsCustomerToOnboard.getCustomerGender();

        // Five labels map to API values, with the not-married label sent as the never-married
        // value. Any other value, including an empty string, becomes the non-disclosure value.
        String sCustomerMaritalStatus = clsCustomerToOnboard.getCustomerMaritalStatus();
        //INSPECT FOR MARITAL STATUS
        if (sCustomerMaritalStatus.equalsIgnoreCase(ZLFConstants.sMARITAL_STATUS_SINGLE)) {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_MARITAL_STATUS_SINGLE;
        } else if (sCustomerMaritalStatus.equalsIgnoreCase(ZLFConstants.sMARITAL_STATUS_MARRIED)) {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_MARITAL_STATUS_MARRIED;
        } else if (sCustomerMaritalStatus.equalsIgnoreCase(ZLFConstants.sMARITAL_STATUS_SEPARATED)) {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_MARITAL_STATUS_SEPARATED;
        } else if (sCustomerMaritalStatus.equalsIgnoreCase(ZLFConstants.sMARITAL_STATUS_ENGAGED)) {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_MARITAL_STATUS_ENGAGED;
        } else if (sCustomerMaritalStatus.equalsIgnoreCase(ZLFConstants.sMARITAL_STATUS_NOT_MARRIED)) {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_MARITAL_STATUS_NEVER_MARRIED;
        } else {
            sCustomerMaritalStatus = ZLFConstants.sAPI_VALUE_NONE_DISCLOSURE;
        }

        // Four schooling labels map to API values, and anything else is sent as the none value.
        String sCustomerEducationalLevel = clsCustomerToOnboard.getCustomerEducationalLevel();
        //INSPECT FOR EDUCATIONAL LEVEL
        if (sCustomerEducationalLevel.equalsIgnoreCase(ZLFConstants.sEDUCATION_LEVEL_PRIMARY_SCHOOL)) {
            sCustomerEducationalLevel = ZLFConstants.sAPI_VALUE_EDUCATION_LEVEL_PRIMARY;
        } else if (sCustomerEducationalLevel.equalsIgnoreCase(ZLFConstants.sEDUCATION_LEVEL_SECONDARY_SCHOOL)) {
            sCustomerEducationalLevel = ZLFConstants.sAPI_VALUE_EDUCATION_LEVEL_SECONDARY;
        } else if (sCustomerEducationalLevel.equalsIgnoreCase(ZLFConstants.sEDUCATION_LEVEL_TVET)) {
            sCustomerEducationalLevel = ZLFConstants.sAPI_VALUE_EDUCATION_LEVEL_TECHNICAL;
        } else if (sCustomerEducationalLevel.equalsIgnoreCase(ZLFConstants.sEDUCATION_LEVEL_UNIVERSITY)) {
            sCustomerEducationalLevel = ZLFConstants.sAPI_VALUE_EDUCATION_LEVEL_UNIVERSITY;
        } else {
            sCustomerEducationalLevel = ZLFConstants.sAPI_VALUE_NONE;
        }

        // Only the milk-sale and advance-access labels get their own API values. Every other
        // value, including a choice of both, is sent as the both value.
        String sCustomerJoiningReason = clsCustomerToOnboard.getCustomerJoiningReason();
        //INSPECT FOR JOINING REASON
        if (sCustomerJoiningReason.equalsIgnoreCase(ZLFConstants.sDOWNLOAD_REASON_MILK_SALE)) {
            sCustomerJoiningReason = ZLFConstants.sAPI_VALUE_JOINING_REASON_SALE_MILK;
        } else if (sCustomerJoiningReason.equalsIgnoreCase(ZLFConstants.sDOWNLOAD_REASON_ACCESS_ADVANCE)){
            sCustomerJoiningReason = ZLFConstants.sAPI_VALUE_JOINING_REASON_ACCESS_LOAN;
        } else {
            sCustomerJoiningReason = ZLFConstants.sAPI_VALUE_BOTH;
        }

        // The town id comes from the location step and is sent as a number, not as a label.
        long lCustomerTownID = clsCustomerToOnboard.getCustomerTownId();

        //CODE TO INITIALIZE OBJECT TO HOLD API REQUEST DATA
        ModelAPIRequestCustomer clsOnboardCustomerRequest = new ModelAPIRequestCustomer();
        // The request takes the mapped dropdown values computed above, not the raw labels held in
        // clsCustomerToOnboard.
        clsOnboardCustomerRequest.setFarmer_code(sCustomerCooperativeFarmerCode);
        clsOnboardCustomerRequest.setFirst_name(sCustomerFirstName);
        clsOnboardCustomerRequest.setLast_name(sCustomerLastName);
        clsOnboardCustomerRequest.setDocument_type(sCustomerDocumentType);
        clsOnboardCustomerRequest.setDoc_number(sCustomerDocumentNumber);
        clsOnboardCustomerRequest.setPhone(sCustomerPhoneNumber);
        clsOnboardCustomerRequest.setEmail(sCustomerEmail);
        clsOnboardCustomerRequest.setPhysical_address(sCustomerPhysicalAddress);
        clsOnboardCustomerRequest.setGender(sCustomerGender);
        clsOnboardCustomerRequest.setDob(sCustomerDateOfBirth);
        clsOnboardCustomerRequest.setMarital_status(sCustomerMaritalStatus);
        clsOnboardCustomerRequest.setEducational_level(sCustomerEducationalLevel);
        clsOnboardCustomerRequest.setEmergency_name(sCustomerEmergencyName);
        clsOnboardCustomerRequest.setEmergency_phone(sCustomerEmergencyPhoneNumber);
        clsOnboardCustomerRequest.setEmergency_relationship(sCustomerEmergencyRelationship);
        clsOnboardCustomerRequest.setJoining_reason(sCustomerJoiningReason);
        clsOnboardCustomerRequest.setTown_id(lCustomerTownID);

        // The request holds personal data, so only a placeholder is logged.
        Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - clsOnboardCustomerRequest: [REDACTED]");

        // A client is obtained for each call from the base URL and the current token, so a token
        // read at startup is the one used for this request.
        Call<ModelAPIResponseCustomer> callAPIRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(
                ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken)
                .apiPOSTOnboardCreditCustomer(clsOnboardCustomerRequest);
        // enqueue returns at once and the request runs in the background. Retrofit on Android
        // delivers these callbacks on the main thread by default, which lets them touch views and
        // dialogs directly.
        callAPIRequest.enqueue(new Callback<ModelAPIResponseCustomer>() {
            @Override
            public void onResponse(@NonNull Call<ModelAPIResponseCustomer> call, @NonNull Response<ModelAPIResponseCustomer> response) {
                // Logs only whether a body arrived, not its contents.
                Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - callAPIRequest - onResponse() - " +
                        "response Body: " + (response.body() != null ? "[REDACTED]" : "null"));

                // Success needs three checks to pass: an HTTP success code, a non-null parsed
                // body, and the body's own success flag. Failing the second or third check gives a
                // different error dialog.
                if (response.isSuccessful()) {
                    ModelAPIResponseCustomer clsOnboardCustomerResponse = response.body();
                    if (clsOnboardCustomerResponse != null) {
                        if (clsOnboardCustomerResponse.isSuccess()) {
                            //CODE TO DISPLAY ONBOARDING SUCCESS MESSAGE
                            showOnboardingCompleteDialog();
                        } else {
                            //FETCH ERROR MESSAGE
                            String sErrorMessage = clsOnboardCustomerResponse.getMessage();

                            //CODE TO DISPLAY THE RECEIVED ERROR MESSAGE
                            if (sErrorMessage != null && !sErrorMessage.equalsIgnoreCase("")) {
                                // The server's message is placed into the partial-error template.
                                // A null or empty message uses the generic onboarding error
                                // instead.
                                showErrorDialog(getResources()
                                        .getString(R.string.dgErrorOnboardCustomerPartial, sErrorMessage));
                            } else {
                                showErrorDialog(getResources().getString(R.string.dgErrorOnboardCustomer));
                            }
                        }
                    } else {
                        showErrorDialog(getResources().getString(R.string.dgErrorOnboardCustomer));
                    }
                } else {
                    // For a non-success HTTP code, the server's message is taken from the error
                    // body when one exists. Otherwise the generic error is shown.
                    if (response.errorBody() != null) {
                        Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - callAPIRequest - onResponse() - response.errorBody() NOT NULL!");

                        //CODE TO READ THE RECEIVED ERROR MESSAGE FROM THE REQUEST'S ERROR BODY
                        String sErrorMessage = APIRetrofitHelper
                                .codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);

                        //CODE TO DISPLAY THE RECEIVED ERROR MESSAGE
                        if (sErrorMessage != null && !sErrorMessage.equalsIgnoreCase("")) {
                            showErrorDialog(getResources()
                                    .getString(R.string.dgErrorOnboardCustomerPartial, sErrorMessage));
                        } else {
                            showErrorDialog(getResources().getString(R.string.dgErrorOnboardCustomer));
                        }
                    } else {
                        Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - callAPIRequest - onResponse() - response.errorBody() IS NULL!");
                        showErrorDialog(getResources().getString(R.string.dgErrorOnboardCustomer));
                    }
                }

                //CODE TO CLOSE PROGRESS BAR, SIGNALING THE COMPLETION OF AN ONGOING REQUEST
                showHideProgressBar(false);
            }

            @Override
            public void onFailure(@NonNull Call<ModelAPIResponseCustomer> call, @NonNull Throwable t) {
                // Reached for failures without an HTTP response, such as network errors or a
                // response that could not be processed. The user then sees only the generic error.
                Log.e(sLOG_TAG, "submitCustomerOnboardingKYCData() - callAPIRequest - onFailure() - " +
                        "throwable: " + t.getMessage());

                //CODE TO CLOSE PROGRESS BAR, SIGNALING THE COMPLETION OF AN ONGOING REQUEST
                showHideProgressBar(false);

                // The progress bar is hidden before the dialog here, while onResponse shows its
                // dialog first. Both paths end with the stepper visible again.
                showErrorDialog(getResources().getString(R.string.dgErrorOnboardCustomer));
            }
        });
    }


    /**
     * Forwards the same cooperative under the same intent key that this screen was opened with.
     */
    private void startActivityAdvanceRequest(){
        //CODE TO INITIALIZE INTENT TO CALL TO THE NEXT ACTIVITY
        Intent aAdvanceRequest = new Intent(this, ActivityAdvanceRequest.class);

        //CODE TO START THE NEW ACTIVITY
        aAdvanceRequest.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER,
                clsUserSelectedCooperative);
        startActivity(aAdvanceRequest);
        // Closing this screen keeps the finished onboarding form out of the back stack, so
        // pressing back from the advance request does not return to it.
        finish();
    }

    /**
     * Tells the user the onboarding worked. Proceed opens the advance request screen, and the
     * negative button simply closes this screen.
     */
    private void showOnboardingCompleteDialog() {
        //A REPLY THAT ARRIVES AFTER THE USER HAS LEFT THE SCREEN SHOWS NO DIALOG: THE WINDOW IS GONE
        if (isFinishing() || isDestroyed()) {
            return;
        }

        //CODE TO SETUP THE DIALOG'S USER-INTERFACE
        View dgviewConfirmation = LayoutInflater.from(this).inflate(R.layout.dg_confirmation, null, false);

        AlertDialog.Builder adbConfirmation = new AlertDialog.Builder(this);
        adbConfirmation.setView(dgviewConfirmation);
        // Back presses and taps outside cannot dismiss this dialog, so the user must choose one of
        // its two buttons.
        adbConfirmation.setCancelable(false);
        final AlertDialog adgDialog = adbConfirmation.create();
        // The message and buttons are found on the inflated view itself, so they can be set up
        // after show() without searching the dialog window.
        adgDialog.show();

        //CODE TO CUSTOMIZE THE DIALOG BASED ON ACTIVITY'S FUNCTIONALITY NEEDS
        String sDialogMessage = getResources().getString(R.string.dgOnboardingSuccessProceedAdvance);
        TextView dgtxtMessage = dgviewConfirmation.findViewById(R.id.txtConfirmationDialogMessage);
        dgtxtMessage.setText(sDialogMessage);

        Button dgbtnPositive = dgviewConfirmation.findViewById(R.id.btnConfirmationDialogPositive);
        // The negative button keeps the text given in the layout. Only the positive text is
        // replaced.
        Button dgbtnNegative = dgviewConfirmation.findViewById(R.id.btnConfirmationDialogNegative);
        //CUSTOMIZE THE DIALOG'S POSITIVE TEXT BASED ON ACTIVITY'S FUNCTIONALITY NEEDS
        dgbtnPositive.setText(getResources().getString(R.string.btnProceed));

        //CODE TO SETUP THE DIALOG'S ACTION BUTTONS
        dgbtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CODE TO DISMISS THE ALERT DIALOG
                adgDialog.dismiss();

                //CUSTOMIZE THE CALLS FOR AN ACTIVITY BASED ON ITS FUNCTIONALITY
                startActivityAdvanceRequest();
            }
        });

        // Ends the onboarding flow without opening the advance request screen.
        dgbtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CUSTOMIZE THE CALLS FOR AN ACTIVITY BASED ON ITS FUNCTIONALITY
                //CODE TO CANCEL THE DIALOG
                adgDialog.dismiss();

                finish();
            }
        });
    }

    /**
     * Shows a dismissible error dialog. The guard stops it from being shown on a finishing or
     * destroyed activity.
     */
    private void showErrorDialog(String sMessage){
        //A REPLY THAT ARRIVES AFTER THE USER HAS LEFT THE SCREEN SHOWS NO DIALOG: THE WINDOW IS GONE
        if (isFinishing() || isDestroyed()) {
            return;
        }

        //CODE TO SETUP THE ALERT DIALOG TO SHOW WHEN ERROR OCCURS
        //CODE TO SETUP DIALOG INTERFACE VARIABLE
        View dgviewError = LayoutInflater.from(this).inflate(R.layout.dg_general_error, null, false);

        //CODE TO SETUP THE DIALOG BUILDER
        AlertDialog.Builder adbError = new AlertDialog.Builder(this);
        adbError.setView(dgviewError);
        // Unlike the success dialog, this one may be closed with back or an outside tap as well as
        // the Okay button.
        adbError.setCancelable(true);
        final AlertDialog adgError = adbError.create();
        adgError.show();

        //CODE TO UPDATE THE DIALOG'S INFORMATION
        if (!TextUtils.isEmpty(sMessage)){
            TextView dgtxtMessage = dgviewError.findViewById(R.id.txtGeneralErrorMessage);
            dgtxtMessage.setText(sMessage);
        }

        //CODE TO SETUP DIALOG OPTION
        Button dgbtnOkay = dgviewError.findViewById(R.id.btnGeneralErrorOkay);

        //CODE TO SETUP DIALOG ACTION BUTTONS
        dgbtnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adgError.dismiss();
            }
        });
    }

    /**
     * Always shows exactly one of the two views, so the progress bar and the stepper never appear
     * together.
     */
    private void showHideProgressBar (boolean isShowProgressBar) {
        if (isShowProgressBar) {
            pbProgressBar.setVisibility(View.VISIBLE);
            slayMainContentLayout.setVisibility(View.GONE);
        } else {
            pbProgressBar.setVisibility(View.GONE);
            slayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Completing the stepper does nothing here. Submission is started by
     * packageCustomerOnboardingOtherInfo instead.
     */
    private final StepperLayout.StepperListener slStepperListener = new StepperLayout.StepperListener() {
        @Override
        public void onCompleted(View completeButton) {
        }

        @Override
        public void onError(VerificationError verificationError) {
        }

        @Override
        public void onStepSelected(int newStepPosition) {
        }

        @Override
        public void onReturn() {
            //RETURNING FROM THE STEPPER CLOSES THE ONBOARDING FLOW
            finish();
        }
    };

    /**
     * Starts a new ModelCustomer each time, copying only the bio-data fields. If it is called
     * again after later steps, the contact, location, emergency and other fields gathered so far
     * are discarded, because the others fill whatever instance this creates.
     */
    @Override
    public void packageCustomerOnboardingBioData(ModelCustomer customerBioData) {
        //CODE TO INITIALIZE & STORE CUSTOMER ONBOARDING BIO-DATA
        clsCustomerToOnboard = new ModelCustomer();
        // Fields are copied one by one, so the caller's object is not kept and later changes to it
        // do not reach the request.
        clsCustomerToOnboard.setCustomerDocumentType(customerBioData.getCustomerDocumentType());
        clsCustomerToOnboard.setCustomerDocumentNumber(customerBioData.getCustomerDocumentNumber());
        clsCustomerToOnboard.setCustomerFirstName(customerBioData.getCustomerFirstName());
        clsCustomerToOnboard.setCustomerLastName(customerBioData.getCustomerLastName());
        clsCustomerToOnboard.setCustomerDateOfBirth(customerBioData.getCustomerDateOfBirth());
        clsCustomerToOnboard.setCustomerGender(customerBioData.getCustomerGender());

        Log.e(sLOG_TAG, "packageCustomerOnboardingBioData() - " +
                "Bio-data: [REDACTED]");
    }


    /**
     * Ignored entirely if bio-data has not arrived yet, so these values are never stored without a
     * customer to hold them.
     */
    @Override
    public void packageCustomerOnboardingContactInfo(ModelCustomer customerContactInfo) {
        //CODE TO STORE CUSTOMER ONBOARDING CONTACT INFO
        if(clsCustomerToOnboard != null) {
            clsCustomerToOnboard.setCustomerPhoneNumber(customerContactInfo.getCustomerPhoneNumber());
            clsCustomerToOnboard.setCustomerEmailAddress(customerContactInfo.getCustomerEmailAddress());

            Log.e(sLOG_TAG, "packageCustomerOnboardingContactInfo() - " +
                    "Contact Info: [REDACTED]");
        }
    }

    /**
     * The town id and address saved here become the request's town_id and physical_address.
     */
    @Override
    public void packageCustomerOnboardingLocationInfo(ModelCustomer customerLocationInfo) {
        //CODE TO STORE CUSTOMER ONBOARDING LOCATION INFO
        if(clsCustomerToOnboard != null) {
            clsCustomerToOnboard.setCustomerTownId(customerLocationInfo.getCustomerTownId());
            clsCustomerToOnboard.setCustomerPhysicalAddress(customerLocationInfo.getCustomerPhysicalAddress());

            Log.e(sLOG_TAG, "packageCustomerOnboardingLocationInfo() - " +
                    "Location Info: [REDACTED]");
        }
    }

    /**
     * Stores the three emergency contact fields. Like the other later steps, it does nothing
     * without a bio-data customer.
     */
    @Override
    public void packageCustomerOnboardingEmergencyInfo(ModelCustomer customerEmergencyInfo) {
        //CODE TO STORE CUSTOMER ONBOARDING EMERGENCY CONTACT INFO
        if(clsCustomerToOnboard != null) {
            clsCustomerToOnboard.setCustomerEmergencyName(customerEmergencyInfo.getCustomerEmergencyName());
            clsCustomerToOnboard.setCustomerEmergencyPhoneNumber(customerEmergencyInfo.getCustomerEmergencyPhoneNumber());
            clsCustomerToOnboard.setCustomerEmergencyRelationship(customerEmergencyInfo.getCustomerEmergencyRelationship());

            Log.e(sLOG_TAG, "packageCustomerOnboardingEmergencyInfo() - " +
                    "Emergency Contact Info: [REDACTED]");
        }
    }

    /**
     * This is the final collection step. Each call stores the three dropdown values and sends a
     * new onboarding request, so calling it twice sends the request twice.
     */
    @Override
    public void packageCustomerOnboardingOtherInfo(ModelCustomer customerOtherInfo) {
        //CODE TO STORE CUSTOMER ONBOARDING ADDITIONAL INFO
        if(clsCustomerToOnboard != null) {
            clsCustomerToOnboard.setCustomerMaritalStatus(customerOtherInfo.getCustomerMaritalStatus());
            clsCustomerToOnboard.setCustomerEducationalLevel(customerOtherInfo.getCustomerEducationalLevel());
            clsCustomerToOnboard.setCustomerJoiningReason(customerOtherInfo.getCustomerJoiningReason());

            Log.e(sLOG_TAG, "packageCustomerOnboardingOtherInfo() - " +
                    "Additional Info: [REDACTED]");

            // Submission only runs inside the null check, so nothing is sent until bio-data has
            // created the customer.
            submitCustomerOnboardingKYCData();
        }
    }
}
