/*
 * Runs a two-step password reset by one-time code: the user enters a national ID number, the app
 * asks the server to generate and send a code, then the user enters that code and the app
 * validates it and passes a reset token on to ActivitySetPassword. A ModelResetPassword read from
 * the launching intent is shared by both steps: a successful generate reply writes the ID number
 * and a user code into it, and the validate step reads the user code and phone number back. Two
 * layout sections stand for the steps, and the code section appears only after a generate reply
 * with data. One click listener serves both buttons, checking input and connectivity before each
 * enqueued Retrofit call, whose callbacks show dialogs and hide the progress bar.
 */
package com.landalio.Farmer.Activity;

import android.app.AlertDialog;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestForgotPassword;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseForgotPassword;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseValidateOTP;
import com.landalio.Farmer.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityResetPasswordOTP extends AppCompatActivity {

    /**
     * Tag passed to every Log call in this class.
     */
    private static final String sLOG_TAG = "ActivityResetPasswordOTP";

    /**
     * ---------------------------------------------------------------------------------------------
     * ANDROID RESOURCE INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private Context coxContext;
    /**
     * ---------------------------------------------------------------------------------------------
     * UTILITY & MODEL CLASS INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private ZLFUtil clsZLFUtil;
        /**
         * Pretty-printing Gson used only to turn request and response objects into log text.
         */
        private Gson gson;

        /**
         * Shared state between the two steps: read from the intent, written by the generate reply,
         * read again when the code is validated.
         */
        private ModelResetPassword clsUserResetPassword;
    /**
     * ---------------------------------------------------------------------------------------------
     * VIEW COMPONENTS INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private ConstraintLayout conslayUserCredentialsSection;
        /**
         * Holds the code field and Continue button; it stays hidden until a generate reply carries
         * data.
         */
        private ConstraintLayout conslayOTPCodeSection;

        /**
         * Shown while a request is in flight and hidden by every callback path.
         */
        private ProgressBar pbProgressBar;

        /* Reset Password OTP Section View Components */
        private TextInputEditText tiedNationalIDNumber;
        private TextInputEditText tiedOTPCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_otp);

        coxContext = getApplicationContext();

        getSupportActionBar().hide(); // hide the title bar

        // Must run after setContentView, because it looks up views in that layout.
        initializeVariablesAndUIObjects();
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * INITIALIZE VARIABLES & UI OBJECTS
     * ---------------------------------------------------------------------------------------------
     */
        private void initializeVariablesAndUIObjects() {

            /* Data Model & Utility Class Object Initializations */
            clsUserResetPassword = (ModelResetPassword) getIntent()
                                                            .getSerializableExtra(
                                                                    ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD
                                                            );
            // Used by the click listener for its connectivity check.
            clsZLFUtil = new ZLFUtil();
            // Pretty printing only changes how the logged JSON is laid out.
            gson = new GsonBuilder().setPrettyPrinting().create();

            /* Reset Password Sections' Layout Objects */
            conslayUserCredentialsSection = findViewById(R.id.conslayResetPasswordOTPCredentials);
            conslayOTPCodeSection = findViewById(R.id.conslayResetPasswordOTPCode);
            {
                // The screen always starts on the credentials step, whatever the intent carries.
                conslayUserCredentialsSection.setVisibility(View.VISIBLE);
                conslayOTPCodeSection.setVisibility(View.GONE);
            }
            pbProgressBar = findViewById(R.id.pbResetPasswordOTP);

            /* Reset Password Sections' View Components Initializations */
            tiedNationalIDNumber = findViewById(R.id.tiedResetPasswordOTPNationalIDNumber);
            tiedOTPCode = findViewById(R.id.tiedResetPasswordOTPCode);

            // Both buttons share one listener, which tells them apart by view id.
            Button btnSendOTP = findViewById(R.id.btnResetPasswordOTPSendOTP);
            Button btnContinue = findViewById(R.id.btnResetPasswordOTPContinue);

            btnSendOTP.setOnClickListener(clkResetPasswordOTP);
            btnContinue.setOnClickListener(clkResetPasswordOTP);

            /* Prefill the National ID Number from the passed reset password data */
            ModelResetPassword clsUserResetPassword = (ModelResetPassword) getIntent().getSerializableExtra(
                    ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD);

            // The local reads the same intent extra again; the ID field is prefilled only when the
            // model and its ID number are both non-null, otherwise it stays as the layout left it.
            if (clsUserResetPassword != null) {
                if (clsUserResetPassword.getsUserNationalIDNumber() != null) {

                    String sUserNationalIDNumber = clsUserResetPassword.getsUserNationalIDNumber();
                    tiedNationalIDNumber.setText(sUserNationalIDNumber);
                }
            }
        }

    /**
     * Sends the typed ID number to the generate-code endpoint; on a reply whose body is successful
     * and has data, it stores the returned user code in the shared model, shows a success dialog
     * and swaps the credentials section for the code section.
     */
    private void codeToGenerateAndSendUserResetPasswordOTPOnline() {
        /**
         * -----------------------------------------------------------------------------------------
         * GENERATE & SEND USER'S RESET PASSWORD OTP ONLINE
         * -----------------------------------------------------------------------------------------
         */
                Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - Send user Reset Password OTP ONLINE!");

            /* INITIALIZE USER CREDENTIALS */
                String sNationalIDNumber;

            /* USER CREDENTIALS */
                sNationalIDNumber = tiedNationalIDNumber.getText().toString();

            // The text is checked for emptiness by the click handler before this method is called,
            // so the request is sent with whatever non-empty text the field holds.
            if (sNationalIDNumber != null) {

                // Shown before the call is queued; both callbacks hide it again.
                codeToShowHideProgressBar(true);

                /* setup Retrofit request object and call API */
                ModelAPIRequestForgotPassword clsAPIRequestForgotPassword = new ModelAPIRequestForgotPassword();
                // The national ID number is sent as the request's username.
                clsAPIRequestForgotPassword.setUsername(sNationalIDNumber);

                Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - clsModelAPIRequestForgotPassword: "
                        + gson.toJson(clsAPIRequestForgotPassword));


                {
                    // Builds the API interface for the Landalio base URL and creates the
                    // generate-code call with the request object.
                    Call<ModelAPIResponseForgotPassword> callForgotPasswordRequest =
                            APIRetrofitHelper.codeToGetAPIInterfaceClient(
                                    ZLFConstants.sBASEURL_API_LANDALIO,
                                    null)
                                    .apiPUTFarmerResetPasswordGenerateOTP(clsAPIRequestForgotPassword);

                    // enqueue returns at once; Retrofit on Android runs these callbacks on the
                    // main thread, so they may touch views directly.
                    callForgotPasswordRequest.enqueue(new Callback<ModelAPIResponseForgotPassword>() {
                        @Override
                        public void onResponse(@NonNull Call<ModelAPIResponseForgotPassword> call,
                                               @NonNull Response<ModelAPIResponseForgotPassword> response) {
                            // Logs the parsed body as JSON; on a non-2xx reply the body is null.
                            Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - callForgotPasswordRequest - onResponse() - response: "
                                    + gson.toJson(response.body()));

                            // True for HTTP 2xx codes; the body's own success flag is checked
                            // separately below.
                            if (response.isSuccessful()) {

                                // The ID number is stored before the body is checked, so it is
                                // kept even when the body reports failure.
                                clsUserResetPassword.setsUserNationalIDNumber(sNationalIDNumber);

                                ModelAPIResponseForgotPassword clsAPIResponseForgotPassword = response.body();

                                // A 2xx reply whose body is null or reports failure shows no
                                // dialog and leaves the credentials section in view.
                                if (clsAPIResponseForgotPassword != null
                                        && clsAPIResponseForgotPassword.isSuccess()) {

                                    ModelAPIResponseForgotPassword.ModelAPIResponseForgotPasswordData clsAPIResponseForgotPasswordData =
                                            clsAPIResponseForgotPassword.getData();

                                    // Only a reply with data moves the screen on; without data the
                                    // user stays on the credentials step with no message.
                                    if (clsAPIResponseForgotPasswordData != null) {

                                        String sUserCode = clsAPIResponseForgotPasswordData.getCode();

                                        // Saved for the validate step, which sends this code along
                                        // with the typed OTP.
                                        clsUserResetPassword.setsUserCode(sUserCode);

                                        String sResetPasswordSuccessMessage =
                                                coxContext.getResources().getString(R.string.dgSuccessSignInGenerateOTP);
                                        // The dialog is shown first, then the sections swap
                                        // underneath it.
                                        codeToShowResetPasswordSuccessDialog(sResetPasswordSuccessMessage);

                                        /* Switch to the OTP code section */
                                        conslayUserCredentialsSection.setVisibility(View.GONE);
                                        conslayOTPCodeSection.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            else if (response.errorBody() != null) {
                                // Non-2xx reply with an error body: the server's message is read
                                // from it.
                                Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - callForgotPasswordRequest - "
                                        + "onResponse() - response.errorBody() NOT NULL!");

                                // Turns the error body into a message string for the dialog.
                                String sAPIErrorMessage = APIRetrofitHelper
                                        .codeToReadAPIErrorMessageFromResponseErrorBody(
                                                response,
                                                ZLFConstants.sBASEURL_API_LANDALIO,
                                                null);

                                // A non-empty server message is wrapped in the partial template;
                                // for example, a message "Not found" becomes that template with
                                // "Not found" filled in.
                                if(sAPIErrorMessage != null
                                        && !sAPIErrorMessage.equalsIgnoreCase("")) {

                                    String sResetPasswordFailureMessage =
                                            coxContext.getResources().getString(
                                                    R.string.dgErrorSignInPartialForgotPassword,
                                                    sAPIErrorMessage);

                                    codeToShowResetPasswordErrorDialog(sResetPasswordFailureMessage);
                                } else {

                                    // With no usable server message, the default text is wrapped
                                    // in the same partial template instead.
                                    String sDefaultErrorString = coxContext.getResources().getString(R.string.dgErrorSignInForgotPassword);

                                    String sResetPasswordFailureMessage =
                                            coxContext.getResources().getString(
                                                    R.string.dgErrorSignInPartialForgotPassword,
                                                    sDefaultErrorString);

                                    codeToShowResetPasswordErrorDialog(sResetPasswordFailureMessage);
                                }
                            }
                            else {
                                // Non-2xx reply with no error body at all.
                                Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - callForgotPasswordRequest - "
                                        + "onResponse() - response.errorBody() IS NULL!");

                                // Here the default text is shown on its own, not wrapped in the
                                // partial template.
                                String sDefaultErrorString = coxContext.getResources().getString(R.string.dgErrorSignInForgotPassword);
                                codeToShowResetPasswordErrorDialog(sDefaultErrorString);
                            }

                            // Runs after every branch above, so the bar is hidden whatever the
                            // reply.
                            codeToShowHideProgressBar(false);
                        }

                        @Override
                        public void onFailure(@NonNull Call<ModelAPIResponseForgotPassword> call,
                                              @NonNull Throwable throwable) {
                            // Reached when no HTTP reply arrives, such as a network error.
                            Log.e(sLOG_TAG, "codeToGenerateAndSendUserResetPasswordOTPOnline() - callForgotPasswordRequest - onFailure() - throwable: "
                                    + throwable.getMessage());

                            // Hidden before the dialog so it does not show behind it.
                            codeToShowHideProgressBar(false);

                            String sDefaultErrorString = coxContext.getResources().getString(R.string.dgErrorSignInForgotPassword);
                            codeToShowResetPasswordErrorDialog(sDefaultErrorString);
                        }
                    });
                }
            }
        }

    /**
     * Reads the typed code and ID number plus the user code and phone number from the shared
     * model, then sends the code and user code for validation; a successful body yields a reset
     * token, which goes with the other three values to ActivitySetPassword.
     */
    private void codeToVerifyResetPasswordOTPCodeOnline() {

        final String sOTPCode;
        final String sUserNationalIdNumber;
        final String sFarmerUserCode;
        final String sUserPhoneNumber;

        // Objects.requireNonNull throws if the field's Editable is null; otherwise the text may be
        // empty only if validation was skipped.
        sOTPCode = Objects.requireNonNull(tiedOTPCode.getText()).toString();
        sUserNationalIdNumber = Objects.requireNonNull(tiedNationalIDNumber.getText()).toString();
        // This value comes from the generate reply or from the intent, so the validate step relies
        // on one of them having set it.
        sFarmerUserCode = clsUserResetPassword.getsUserCode();
        // Taken from the shared model as it stands; the generate step does not set it.
        sUserPhoneNumber = clsUserResetPassword.getsUserPhoneNumber();

        /* SHOW PROGRESS BAR */
            codeToShowHideProgressBar(true);

        /* SET UP REST API */
        {
            // Builds the API interface for the same base URL and creates the validate call with
            // the typed code and the stored user code.
            Call<ModelAPIResponseValidateOTP> callValidateOTPRequest =
                    APIRetrofitHelper.codeToGetAPIInterfaceClient(
                            ZLFConstants.sBASEURL_API_LANDALIO,
                            null)
                            .apiGETValidateSignUpOTP(sOTPCode, sFarmerUserCode);

            // Callbacks arrive on the main thread after the call completes.
            callValidateOTPRequest.enqueue(new Callback<ModelAPIResponseValidateOTP>() {

                @Override
                public void onResponse(@NonNull Call<ModelAPIResponseValidateOTP> call,
                                       @NonNull Response<ModelAPIResponseValidateOTP> response) {
                    /* The response body carries the password reset token, so only the status code is logged */
                    Log.e(sLOG_TAG, "codeToVerifyResetPasswordOTPCodeOnline() - callValidateOTPRequest - onResponse() - response code: "
                            + response.code());

                    // HTTP 2xx; the body's success flag then picks between moving on and showing
                    // an error.
                    if (response.isSuccessful()) {

                        ModelAPIResponseValidateOTP clsAPIResponseValidateOTP =
                                response.body();

                        // A 2xx reply with a null body falls to the default error dialog below.
                        if (clsAPIResponseValidateOTP != null) {
                            if(clsAPIResponseValidateOTP.isSuccess()) {
                                     // The token comes from the body's data object.
                                     String sUserPasswordResetToken = clsAPIResponseValidateOTP.getData()
                                                                                            .getPassword_reset_token();

                                    // A new model is filled instead of the shared one, copying
                                    // only the four values the next screen needs.
                                    ModelResetPassword clsResetPasswordDetails =
                                            new ModelResetPassword();
                                    clsResetPasswordDetails.setsUserCode(sFarmerUserCode);
                                    clsResetPasswordDetails.setsUserNationalIDNumber(sUserNationalIdNumber);
                                    clsResetPasswordDetails.setsUserPhoneNumber(sUserPhoneNumber);
                                    clsResetPasswordDetails.setsUserPasswordResetToken(sUserPasswordResetToken);

                                    /* Start Activity Set Password for entering the user's new password */
                                    codeToStartActivitySetPassword(clsResetPasswordDetails);
                            }
                            else {
                                // The body reports failure: its own message is shown if present.
                                String sResetPasswordOTPErrorMessage =
                                        clsAPIResponseValidateOTP.getMessage();

                                String sResetPasswordOTPFailureDialogMessage;
                                // A non-empty message fills the partial template; an empty or null
                                // one falls back to the plain default text.
                                if (sResetPasswordOTPErrorMessage != null
                                        && !sResetPasswordOTPErrorMessage.equalsIgnoreCase("")) {
                                    sResetPasswordOTPFailureDialogMessage =
                                            (ActivityResetPasswordOTP.this)
                                                    .getResources()
                                                    .getString(
                                                            R.string.dgErrorResetPasswordOTPPartial,
                                                            sResetPasswordOTPErrorMessage);
                                } else  {
                                    sResetPasswordOTPFailureDialogMessage =
                                            (ActivityResetPasswordOTP.this)
                                                    .getResources()
                                                    .getString(
                                                            R.string.dgErrorResetPasswordOTP);
                                }
                                codeToShowResetPasswordErrorDialog(
                                        sResetPasswordOTPFailureDialogMessage);
                            }
                        } else {
                            // 2xx reply with no body: the plain default error text is shown.
                            String sResetPasswordOTPFailureDialogMessage =
                                    coxContext.getResources().getString(
                                            R.string.dgErrorResetPasswordOTP);
                            codeToShowResetPasswordErrorDialog(sResetPasswordOTPFailureDialogMessage);
                        }

                    }
                    else if (response.errorBody() != null) {
                        // Non-2xx reply with an error body: the server's message is read from it.
                        Log.e(sLOG_TAG, "codeToVerifyResetPasswordOTPCodeOnline() - callValidateOTPRequest - "
                                + "onResponse() - response.errorBody() NOT NULL!");

                        String sAPIErrorMessage = APIRetrofitHelper
                                .codeToReadAPIErrorMessageFromResponseErrorBody(
                                        response,
                                        ZLFConstants.sBASEURL_API_LANDALIO,
                                        null);

                        // A non-empty server message fills the partial template; otherwise the
                        // plain default text is used.
                        if(sAPIErrorMessage != null
                                && !sAPIErrorMessage.equalsIgnoreCase("")) {
                            String sResetPasswordOTPPartial =
                                    coxContext
                                            .getResources()
                                            .getString(
                                                    R.string.dgErrorResetPasswordOTPPartial,
                                                    sAPIErrorMessage);
                            codeToShowResetPasswordErrorDialog(sResetPasswordOTPPartial);
                        } else {
                            String sResetPasswordOTPFailureDialogMessage =
                                    coxContext.getResources().getString(
                                            R.string.dgErrorResetPasswordOTP);
                            codeToShowResetPasswordErrorDialog(sResetPasswordOTPFailureDialogMessage);
                        }
                    }
                    else {
                        // Non-2xx reply with no error body: the plain default text is shown.
                        Log.e(sLOG_TAG, "codeToVerifyResetPasswordOTPCodeOnline() - callValidateOTPRequest - "
                                + "onResponse() - response.errorBody() IS NULL!");

                        String sResetPasswordOTPFailureDialogMessage =
                                coxContext.getResources().getString(
                                        R.string.dgErrorResetPasswordOTP);
                        codeToShowResetPasswordErrorDialog(sResetPasswordOTPFailureDialogMessage);
                    }

                    // Runs after every branch above, including the success path that has already
                    // started the next screen.
                    codeToShowHideProgressBar(false);
                }

                @Override
                public void onFailure(@NonNull Call<ModelAPIResponseValidateOTP> call,
                                      @NonNull Throwable throwable) {
                    // Reached when no HTTP reply arrives, such as a network error.
                    Log.e(sLOG_TAG, "codeToVerifyResetPasswordOTPCodeOnline() - callValidateOTPRequest - "
                            + "onFailure() - throwable: "
                                + throwable.getMessage());

                    // Hidden before the dialog so it does not show behind it.
                    codeToShowHideProgressBar(false);

                    String sResetPasswordOTPFailureDialogMessage =
                            coxContext.getResources().getString(
                                    R.string.dgErrorResetPasswordOTP);
                    codeToShowResetPasswordErrorDialog(sResetPasswordOTPFailureDialogMessage);
                }
            });
        }

    }

    /**
     * Hands the model to ActivitySetPassword under the same intent key this screen reads.
     */
    private void codeToStartActivitySetPassword(ModelResetPassword userResetPassword) {

        Intent inSetPassword = new Intent(ActivityResetPasswordOTP.this, ActivitySetPassword.class);
        {
                inSetPassword.putExtra(
                        ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD,
                        userResetPassword);

            // finish() follows so that Back from the next screen does not return to this one.
            startActivity(inSetPassword);

            // close this activity
            finish();
        }
    }

    /**
     * Reuses the general error layout for a success message; the Okay button only dismisses it.
     */
    private void codeToShowResetPasswordSuccessDialog(String successMessage) {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }


        // Inflated with no parent because the dialog supplies its own container.
        final View vwResetPasswordSuccess =
                LayoutInflater.from(ActivityResetPasswordOTP.this).
                        inflate(R.layout.dg_general_error, null,false);

        AlertDialog.Builder bulResetPasswordSuccess = new AlertDialog.Builder(this);
        bulResetPasswordSuccess.setView(vwResetPasswordSuccess);

        // Lets Back or a tap outside close the dialog as well as the button.
        bulResetPasswordSuccess.setCancelable(true);

        final AlertDialog adgResetPasswordSuccess = bulResetPasswordSuccess.create();
        // Shown before the text is set; the views belong to the inflated layout, so later changes
        // still appear.
        adgResetPasswordSuccess.show();

        // An empty or null message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(successMessage)) {
            TextView txtResetPasswordSuccessMessage = vwResetPasswordSuccess.findViewById(R.id.txtGeneralErrorMessage);
            txtResetPasswordSuccessMessage.setText(successMessage);
        }

        // The button only closes the dialog; nothing else on the screen changes.
        Button btnResetPasswordSuccessOkay = vwResetPasswordSuccess.findViewById(R.id.btnGeneralErrorOkay);
        btnResetPasswordSuccessOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adgResetPasswordSuccess.dismiss();
            }
        });
    }

    /**
     * Same structure as the success dialog, used for every failure message in this screen.
     */
    private void codeToShowResetPasswordErrorDialog(String errorMessage) {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }


        // Inflated with no parent because the dialog supplies its own container.
        final View vwResetPasswordError =
                LayoutInflater.from(ActivityResetPasswordOTP.this).
                        inflate(R.layout.dg_general_error, null,false);

        AlertDialog.Builder bulResetPasswordError =
                new AlertDialog.Builder(this);
        bulResetPasswordError.setView(vwResetPasswordError);
        // Lets Back or a tap outside close the dialog as well as the button.
        bulResetPasswordError.setCancelable(true);

        final AlertDialog adgResetPasswordError = bulResetPasswordError.create();
        // Shown before the text is set; the views belong to the inflated layout, so later changes
        // still appear.
        adgResetPasswordError.show();

        // An empty or null message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(errorMessage)) {
            TextView txtResetPasswordErrorMessage = vwResetPasswordError.findViewById(R.id.txtGeneralErrorMessage);
            txtResetPasswordErrorMessage.setText(errorMessage);
        }

        // The button only closes the dialog.
        Button btnResetPasswordErrorOkay = vwResetPasswordError.findViewById(R.id.btnGeneralErrorOkay);
        btnResetPasswordErrorOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adgResetPasswordError.dismiss();
            }
        });
    }

    /**
     * true shows the bar and false hides it; the sections around it are not touched.
     */
    private void codeToShowHideProgressBar(boolean isShowProgressBar) {

        if(isShowProgressBar) {
            // show progressBar while waiting for the API request to finish
            pbProgressBar.setVisibility(View.VISIBLE);
        }
        else {
            pbProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * USER INPUT VALIDATION CODE
     * ---------------------------------------------------------------------------------------------
     */
        private boolean codeToValidateUserInputForValidatingUserCredentials() {

            /* National ID Number */
            if(TextUtils.isEmpty(tiedNationalIDNumber.getText().toString())) {
                // Puts the error on the field itself and returns false, so the click handler sends
                // nothing.
                tiedNationalIDNumber.setError(getResources().getString(R.string.errNullNationalIdNumber));
                return false;
            } else {
                // Clears an error left from an earlier failed attempt.
                tiedNationalIDNumber.setError(null);
            }

            // Only a non-empty ID number reaches this point.
            return true;
        }

        /**
         * Checks only that the code field is non-empty; its format is left to the server.
         */
        private boolean codeToValidateUserInputForValidatingOTPCode() {


            if(TextUtils.isEmpty(tiedOTPCode.getText().toString())) {
                // Puts the error on the code field and returns false, so no validate request is
                // sent.
                tiedOTPCode.setError(getResources().getString(R.string.errNullOTP));
                return false;
            } else {
                // Clears an error left from an earlier failed attempt.
                tiedOTPCode.setError(null);
            }

            return true;
        }

    /**
     * ---------------------------------------------------------------------------------------------
     * LISTENER METHODS
     * ---------------------------------------------------------------------------------------------
     */
        private final View.OnClickListener clkResetPasswordOTP = new View.OnClickListener() {
            // Each button first validates its own field, then checks connectivity, and only then
            // starts its request.
            @Override
            public void onClick(View v) {

                String sErrorMessage;

                switch (v.getId()) {

                    // Send step: needs a non-empty ID number and a connection.
                    case (R.id.btnResetPasswordOTPSendOTP):

                        /* VALIDATE USER CREDENTIALS INPUT */
                        if (codeToValidateUserInputForValidatingUserCredentials()) {

                            /* CHECK FOR AVAILABILITY OF INTERNET CONNECTIVITY */
                            if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivityResetPasswordOTP.this)) { // internet is available

                                /* Generate & send User's Reset Password OTP */
                                codeToGenerateAndSendUserResetPasswordOTPOnline();

                            }
                            else { // internet is NOT available

                                // No connection: a dialog is shown and no request is made.
                                sErrorMessage = coxContext.getResources().getString(R.string.dgErrorNoInternet);
                                codeToShowResetPasswordErrorDialog(sErrorMessage);
                            }
                        }

                        break;

                    // Continue step: needs a non-empty code and a connection.
                    case (R.id.btnResetPasswordOTPContinue):

                        /* VALIDATE OTP CODE INPUT */
                        if (codeToValidateUserInputForValidatingOTPCode()) {

                            /* CHECK FOR AVAILABILITY OF INTERNET CONNECTIVITY */
                            if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivityResetPasswordOTP.this)) { // internet is available

                                /* Verify User's OTP Code */
                                codeToVerifyResetPasswordOTPCodeOnline();
                            }
                            else {
                                // No connection: a dialog is shown and no request is made.
                                sErrorMessage = coxContext.getResources().getString(R.string.dgErrorNoInternet);
                                codeToShowResetPasswordErrorDialog(sErrorMessage);
                            }
                        }

                        break;

                    // Clicks from any other view are ignored.
                    default:
                        break;
                }
            }
        }; // end clkResetPasswordOTP
}
