/*
 * Runs the farmer login screen: one click listener routes taps on the forgot-password link,
 * sign-up link, terms text and login button. A login tap validates both fields, then signs in
 * online through a Retrofit POST when connected, or, after a confirmation dialog, offline by
 * comparing the input with credentials read from local storage. A good online reply becomes a
 * ModelUser plus an access Bundle handed to AsyncUserCreate, whose callback opens
 * ActivitySelectCooperative and closes this screen. The fields set up in onCreate are shared by
 * every path, so none may run before it.
 */
package com.landalio.Farmer.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.Model.ModelSignUp;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestSignIn;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseSignIn;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.AsyncUserCreate;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity {

    //----------------------------------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------------------------------
    private static final String LOG_TAG = "ActivityLogin";

    //----------------------------------------------------------------------------------------------
    // Variables and User Interface Objects
    //----------------------------------------------------------------------------------------------
    private Context coxContext;

    /**
     * Helper used both to style the terms-of-use text and to check internet connectivity before
     * choosing online or offline sign-in.
     */
    private ZLFUtil clsZLFUtil;
    /**
     * Pretty-printing Gson whose only use here is turning user objects into readable log output in
     * the callbacks below.
     */
    private Gson gson;
    /**
     * Input fields read fresh on each click by validation, both sign-in paths and the
     * reset-password launch.
     */
    private TextInputEditText tiedNationalIdNumber;
    private TextInputEditText tiedPassword;
    /**
     * Shown while the online request is in flight and also handed to AsyncUserCreate during the
     * local save.
     */
    private ProgressBar pbProgressBar;

    //----------------------------------------------------------------------------------------------
    // Asynchronous Response Interfaces
    //----------------------------------------------------------------------------------------------
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser() {
        // Callback set handed to AsyncUserCreate in codeToLocallySaveUpdateUserData. Completion
        // alone leaves the login screen, with no check on what was saved.
        @Override
        public void codeToExposeCompletionOfSavingUserObject() {
            Log.e(LOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
            codeToStartSelectCooperativeActivity();
        }

        @Override
        public void codeToExposeSavedUserObject(ModelUser savedUser) {
            Log.e(LOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " + gson.toJson(savedUser));

            // Moves on only when a user came back with a farmer code; a null user or a missing
            // code leaves the screen open with no message.
            if ((savedUser != null) && (savedUser.getsUserFarmerCode() != null)) {
                codeToStartSelectCooperativeActivity();
            }
        }

        @Override
        public void codeToExposeFetchedUserObject(ModelUser fetchedUser) {
            // A fetched user is only logged and causes no navigation.
            Log.e(LOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " + gson.toJson(fetchedUser));
        }
    };

    //----------------------------------------------------------------------------------------------
    // Overridden Methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_experiement);
        // Application context, used only to load strings; dialogs are built with
        // ActivityLogin.this instead because an AlertDialog needs an activity window.
        coxContext = getApplicationContext();

        getSupportActionBar().hide();
        // Must follow setContentView, since every findViewById inside looks up views in the layout
        // just set; called earlier they would return null.
        initializeVariablesAndUIObjects();
    }

    //----------------------------------------------------------------------------------------------
    // Helper Methods
    //----------------------------------------------------------------------------------------------
    private void initializeVariablesAndUIObjects() {
        clsZLFUtil = new ZLFUtil();
        gson = new GsonBuilder().setPrettyPrinting().create();

        pbProgressBar = findViewById(R.id.pbLogin);
        tiedNationalIdNumber = findViewById(R.id.tiedLoginNationalNumber);
        tiedPassword = findViewById(R.id.tiedLoginPassword);

        TextView txtForgotPassword = findViewById(R.id.txtLoginForgotPassword);
        // Forgot-password, sign-up, terms and login all share clkLogin, which tells them apart by
        // view id. clkLogin is a field initialized when the activity is constructed, so it is
        // already set here even though it is declared further down.
        txtForgotPassword.setOnClickListener(clkLogin);

        TextView txtSignUp = findViewById(R.id.txtLoginSignUp);
        txtSignUp.setOnClickListener(clkLogin);

        String sByAgreeingToUse = getResources().getString(R.string.txtByLoginAgreeTermsOfUse);
        // Styles part of the agreement string through ZLFUtil with Color.BLUE among the arguments;
        // the whole text view, not just the styled part, opens the terms page on tap.
        SpannableString spsByAgreeingToUse = clsZLFUtil.codeToCustomizeText(sByAgreeingToUse, 32, sByAgreeingToUse.length(), true,
                false, false, false, 0, true, Color.BLUE);

        TextView txtTermsOfUse = findViewById(R.id.txtLoginTermsOfUse);
        txtTermsOfUse.setText(spsByAgreeingToUse);
        txtTermsOfUse.setOnClickListener(clkLogin);

        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(clkLogin);
    }

    /**
     * Sends the entered national ID and password as a sign-in POST and returns at once; the reply
     * arrives later in a callback that Retrofit on Android runs on the main thread, so it can
     * touch views and show dialogs directly. Only a 2xx reply carrying an access token proceeds to
     * the local save; every other outcome shows an error dialog.
     */
    private void codeToSignInUserOnline() {
        Log.e(LOG_TAG, "codeToSignInUserOnline() - Signing In User ONLINE!");

        // Final so the anonymous callback below can use them; the same values are later stored for
        // offline sign-in.
        final String sNationalIdNumber = tiedNationalIdNumber.getText().toString();
        final String sPassword = tiedPassword.getText().toString();

        if ((sNationalIdNumber != null) && (sPassword != null)) {
            // Show Progress Bar
            codeToShowHideProgressBar(true);

            // Prepare Model of Sign In Request to obtain an Access Token
            final ModelAPIRequestSignIn clsModelAPIRequestSignIn = new ModelAPIRequestSignIn();
            clsModelAPIRequestSignIn.setUsername(sNationalIdNumber);
            clsModelAPIRequestSignIn.setPassword(sPassword);
            Log.e(LOG_TAG, "codeToSignInUserOnline() - clsModelAPIRequestSignIn username: " + sNationalIdNumber);

            // Also passed to the error-body reader below, so both calls get the same base URL.
            String sBaseUrl = ZLFConstants.sBASEURL_API_LANDALIO;

            // CODE FOR POST CALL WITH RETROFIT
            Call<ModelAPIResponseSignIn> callSignInRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(sBaseUrl, null)
                    .apiPOSTSignInFarmer(clsModelAPIRequestSignIn);
            // Asynchronous: this method exits before any reply, with the progress bar left visible
            // until a callback hides it.
            callSignInRequest.enqueue(new Callback<ModelAPIResponseSignIn>() {
                @Override
                public void onResponse(Call<ModelAPIResponseSignIn> call, Response<ModelAPIResponseSignIn> response) {
                    // Each branch below ends with the progress bar hidden, after any dialog has
                    // been requested.
                    Log.e(LOG_TAG, "codeToSignInUserOnline() - callSignInRequest - onResponse() - response code: " + response.code());

                    if (response.isSuccessful()) {
                        ModelAPIResponseSignIn clsModelAPIResponseSignIn = response.body();

                        // A 2xx reply with no body or no access token counts as a failed sign-in
                        // and gets the generic message.
                        if ((clsModelAPIResponseSignIn != null) && (clsModelAPIResponseSignIn.getAccess_token() != null)) {
                            // Code to Save and Update User Data locally and advance to the next Activity
                            codeToLocallySaveUpdateUserData(sNationalIdNumber, sPassword, clsModelAPIResponseSignIn);
                        } else {
                            String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                            // Code to Show Pop-up Error Dialog for Responding to an Empty Response Body from a SignIn Request
                            codeToShowSignInErrorDialog(sDgErrorSignIn);
                        }
                    } else {
                        // Non-2xx reply: the server's own message is used when one can be read
                        // from the error body.
                        if (response.errorBody() != null) {
                            Log.e(LOG_TAG, "codeToSignInUserOnline() - callSignInRequest - onResponse() - response.errorBody() NOT NULL!");

                            // Code to read the API Error Message from the Response Error Body
                            String sApiErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, sBaseUrl, null);

                            // Example: a non-empty message is formatted in as the argument of
                            // dgErrorSignInPartial; a null or empty result falls back to the
                            // generic dgErrorSignIn.
                            if ((sApiErrorMessage != null) && (!sApiErrorMessage.equalsIgnoreCase(""))) {
                                String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignInPartial, sApiErrorMessage);

                                // Code to Show Pop-up Error Dialog with the API Error Message
                                codeToShowSignInErrorDialog(sDgErrorSignIn);
                            } else {
                                String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                                // Code to Show Pop-up Error Dialog
                                codeToShowSignInErrorDialog(sDgErrorSignIn);
                            }
                        } else {
                            Log.e(LOG_TAG, "codeToSignInUserOnline() - callSignInRequest - onResponse() - response.errorBody() IS NULL!");

                            String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                            // Code to Show Pop-up Error Dialog
                            codeToShowSignInErrorDialog(sDgErrorSignIn);
                        }
                    }

                    // Hide Progress Bar
                    codeToShowHideProgressBar(false);
                }

                @Override
                public void onFailure(Call<ModelAPIResponseSignIn> call, Throwable throwable) {
                    // Called when no HTTP reply was obtained, such as on a network error or a
                    // reply that could not be processed; here the bar is hidden before the dialog,
                    // the reverse of onResponse.
                    Log.e(LOG_TAG, "codeToSignInUserOnline() - callSignInRequest - onFailure() - throwable: " + throwable.getMessage());

                    // Hide Progress Bar
                    codeToShowHideProgressBar(false);

                    String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                    // Code to Show Pop-up Error Dialog
                    codeToShowSignInErrorDialog(sDgErrorSignIn);
                }
            });
        }
    }

    /**
     * Signs in without the network by comparing the typed values with the national ID and password
     * read from local access data, under the same keys codeToLocallySaveUpdateUserData writes. A
     * match opens ActivitySelectCooperative directly, with no token refresh.
     */
    private void codeToSignInUserOffline() {
        Log.e(LOG_TAG, "codeToSignInUserOffline() - Signing In User OFFLINE!");

        final String sNationalIdNumber = tiedNationalIdNumber.getText().toString();
        final String sPassword = tiedPassword.getText().toString();

        if ((sNationalIdNumber != null) && (sPassword != null)) {
            UserRead clsUserRead = new UserRead(this);
            // Read synchronously: the Bundle is returned directly and used on the next line.
            Bundle bunUserAccess = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

            if (bunUserAccess != null) {
                String sSavedUserNationalIdNumber = bunUserAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                String sSavedUserPassword = bunUserAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_PASSWORD);

                // Stored data lacking either value can never match, so it gets the same generic
                // error as a wrong password.
                if ((sSavedUserNationalIdNumber != null) && (sSavedUserPassword != null)) {
                    // Exact, case-sensitive comparison with no trimming: an ID typed with a
                    // trailing space does not match the stored one.
                    if (sNationalIdNumber.equals(sSavedUserNationalIdNumber) && sPassword.equals(sSavedUserPassword)) {
                        codeToStartSelectCooperativeActivity();
                    } else {
                        String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                        // Code to Show Pop-up Error Dialog for Mismatched Credentials
                        codeToShowSignInErrorDialog(sDgErrorSignIn);
                    }
                } else {
                    String sDgErrorSignIn = coxContext.getResources().getString(R.string.dgErrorSignIn);

                    // Code to Show Pop-up Error Dialog for Missing Saved Credentials
                    codeToShowSignInErrorDialog(sDgErrorSignIn);
                }
            }
        }
    }

    /**
     * Splits the sign-in reply into profile data (ModelUser) and access data (Bundle) and starts
     * AsyncUserCreate with both; navigation happens later in interAsyncResponseUser, not here. The
     * national ID stored is the typed one, not a value from the reply.
     */
    private void codeToLocallySaveUpdateUserData(String sUserNationalIdNumber, String sUserPassword,
                                                 ModelAPIResponseSignIn clsModelAPIResponseSignIn) {
        // Prepare User Model to hold the Data
        ModelUser clsModelUser = new ModelUser();

        // Farmer code from the reply; codeToExposeSavedUserObject moves on only if the saved user
        // has one.
        clsModelUser.setsUserFarmerCode(clsModelAPIResponseSignIn.getFarmer_code());
        clsModelUser.setsUserNationalIdNumber(sUserNationalIdNumber);
        clsModelUser.setsUserFirstName(clsModelAPIResponseSignIn.getFirst_name());
        clsModelUser.setsUserLastName(clsModelAPIResponseSignIn.getLast_name());
        clsModelUser.setsUserEmailAddress(clsModelAPIResponseSignIn.getEmail());
        clsModelUser.setsUserPhoneNumber(clsModelAPIResponseSignIn.getPhone());
        clsModelUser.setsUserStatus(clsModelAPIResponseSignIn.getStatus());

        // Prepare the User Access Data
        String sUserAccessTokenType = clsModelAPIResponseSignIn.getToken_type();
        String sUserAccessToken = clsModelAPIResponseSignIn.getAccess_token();
        String sUserAccessRefreshToken = clsModelAPIResponseSignIn.getRefresh_token();
        String sUserAccessScope = clsModelAPIResponseSignIn.getScope();
        String sUserAccessJWTTokenId = clsModelAPIResponseSignIn.getJti();
        // Stored with putLong below, unlike the string fields.
        long lUserAccessExpiresIn = clsModelAPIResponseSignIn.getExpires_in();

        // Put the Access Data in a Bundle Object
        Bundle bunUserAccess = new Bundle();
        // The typed credentials go under the same keys codeToSignInUserOffline reads, which is
        // what lets offline sign-in work later.
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID, sUserNationalIdNumber);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_PASSWORD, sUserPassword);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN_TYPE, sUserAccessTokenType);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN, sUserAccessToken);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_REFRESH_TOKEN, sUserAccessRefreshToken);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_SCOPE, sUserAccessScope);
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_JTI, sUserAccessJWTTokenId);
        bunUserAccess.putLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN, lUserAccessExpiresIn);

        // Create User on Local Storage
        AsyncUserCreate asyncUserCreate = new AsyncUserCreate(interAsyncResponseUser, this, pbProgressBar, clsModelUser, bunUserAccess);
        // Runs in the background; control returns here at once and the screen changes only when
        // the callback fires.
        asyncUserCreate.execute();
    }

    /**
     * Each screen-changing method below calls finish, so Back from the target screen does not come
     * back to this login screen.
     */
    private void codeToStartSelectCooperativeActivity() {
        Intent iSelectCooperativeActivity = new Intent(this, ActivitySelectCooperative.class);

        // Start the Select Cooperative Activity and finish this one
        startActivity(iSelectCooperativeActivity);
        finish();
    }

    private void codeToStartActivitySignUp() {
        Intent iActivitySignUp = new Intent(this, ActivitySignUp.class);

        // Start the Sign Up Activity and finish this one
        startActivity(iActivitySignUp);
        finish();
    }

    /**
     * The national ID is passed as typed, even empty, since the forgot-password link skips input
     * validation.
     */
    private void codeToStartActivityPasswordResetOTP() {
        final String sNationalIdNumber = tiedNationalIdNumber.getText().toString();

        ModelResetPassword clsModelResetPassword = new ModelResetPassword();
        clsModelResetPassword.setsUserNationalIDNumber(sNationalIdNumber);

        Intent iActivityResetPasswordOTP = new Intent(this, ActivityResetPasswordOTP.class);
        // ActivityResetPasswordOTP receives a ModelResetPassword under the reset-password key.
        iActivityResetPasswordOTP.putExtra(ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD, clsModelResetPassword);

        // Start the Reset Password OTP Activity and finish this one
        startActivity(iActivityResetPasswordOTP);
        finish();
    }

    /**
     * Opens the same OTP screen as codeToStartActivityPasswordResetOTP but sends a ModelSignUp
     * under the sign-up key, so the target gets different extra data.
     */
    private void codeToStartActivityForgotPassword() {
        final String sNationalIdNumber = tiedNationalIdNumber.getText().toString();

        ModelSignUp clsModelSignUp = new ModelSignUp();
        clsModelSignUp.setsUserNationalIdNumber(sNationalIdNumber);

        Intent iActivityForgotPassword = new Intent(this, ActivityResetPasswordOTP.class);
        iActivityForgotPassword.putExtra(ZLFConstants.sINKEY_DATA_MODEL_SIGN_UP, clsModelSignUp);

        // Start the Reset Password OTP Activity and finish this one
        startActivity(iActivityForgotPassword);
        finish();
    }

    private void codeToLaunchTermsOfUseAgreement() {
        Uri uriTermsOfUse = Uri.parse("https://www.farmer-app.example/");
        Intent iLaunchTermsOfUse = new Intent(Intent.ACTION_VIEW, uriTermsOfUse);

        // Without this check startActivity would throw ActivityNotFoundException when no installed
        // app can open the link; in that case the tap does nothing.
        if (iLaunchTermsOfUse.resolveActivity(getPackageManager()) != null) {
            startActivity(iLaunchTermsOfUse);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Helper Methods - Programmatic View Listeners
    //----------------------------------------------------------------------------------------------
    private final View.OnClickListener clkLogin = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int iViewId = view.getId();

            // Dispatch by view id. The login branch tests validation inside its condition, so the
            // connectivity check and any sign-in run only when both fields are filled; an invalid
            // form just shows field errors.
            if (iViewId == R.id.txtLoginForgotPassword) {
                // Code to give the ability to reset password
                codeToStartActivityPasswordResetOTP();
            } else if (iViewId == R.id.txtLoginSignUp) {
                // Code to start the Sign Up Activity
                codeToStartActivitySignUp();
            } else if (iViewId == R.id.txtLoginTermsOfUse) {
                // Code to allow user to go through the Terms of Use Agreement
                codeToLaunchTermsOfUseAgreement();
            } else if (iViewId == R.id.btnLogin && codeToValidateUserInput()) {
                // Confirm connectivity to the internet
                if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivityLogin.this)) {
                    // Code to perform Sign In Online
                    codeToSignInUserOnline();
                } else {
                    // Code to request user to confirm Offline Sign In
                    codeToShowOfflineSignInConfirmationDialog();
                }
            }
        }
    };

    //----------------------------------------------------------------------------------------------
    // Helper Methods - Others
    //----------------------------------------------------------------------------------------------
    private void codeToShowHideProgressBar(boolean bShowProgressBar) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if (bShowProgressBar) {
            pbProgressBar.setVisibility(View.VISIBLE);
        } else {
            pbProgressBar.setVisibility(View.GONE);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Helper Methods - User Input Validation
    //----------------------------------------------------------------------------------------------
    private boolean codeToValidateUserInput() {

        // Check Whether User National Id Number is Empty or Null
        if (TextUtils.isEmpty(tiedNationalIdNumber.getText().toString())) {
            // Checks stop at the first empty field: with both empty, only the ID field shows an
            // error.
            tiedNationalIdNumber.setError(getResources().getString(R.string.errNullNationalIdNumber));

            //  Return False to Stop Sign In Process
            return false;
        }

        // Check Whether Password is Empty or Null
        if (TextUtils.isEmpty(tiedPassword.getText().toString())) {
            tiedPassword.setError(getResources().getString(R.string.errNullPassword));

            //  Return False to Stop Sign In Process
            return false;
        }

        // Error Clearing of the National Id Number and Password Text Views
        tiedNationalIdNumber.setError(null);
        // Reached only when both fields are non-empty, clearing errors left by an earlier failed
        // attempt.
        tiedPassword.setError(null);

        //  Return True to Proceed with Sign In Process
        return true;
    }

    //----------------------------------------------------------------------------------------------
    // Helper Methods - Alert Dialogs
    //----------------------------------------------------------------------------------------------
    private void codeToShowOfflineSignInConfirmationDialog() {
        // Reuses the general error layout as a confirmation: its okay button starts offline
        // sign-in, while Back dismisses it (cancelable) without signing in.
        View vwOfflineSignInConfirmation = LayoutInflater.from(ActivityLogin.this)
                .inflate(R.layout.dg_general_error, null, false);

        AlertDialog.Builder bulOfflineSignInConfirmation = new AlertDialog.Builder(ActivityLogin.this);
        bulOfflineSignInConfirmation.setView(vwOfflineSignInConfirmation);
        bulOfflineSignInConfirmation.setCancelable(true);

        AlertDialog adgOfflineSignInConfirmation = bulOfflineSignInConfirmation.create();
        adgOfflineSignInConfirmation.show();

        String sDgConfirmSignInOffline = coxContext.getResources().getString(R.string.dgConfirmSignInOffline);

        TextView txtDgMessage = vwOfflineSignInConfirmation.findViewById(R.id.txtGeneralErrorMessage);
        txtDgMessage.setText(sDgConfirmSignInOffline);

        Button btnYes = vwOfflineSignInConfirmation.findViewById(R.id.btnGeneralErrorOkay);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adgOfflineSignInConfirmation.dismiss();
                // Dismissed before sign-in so the dialog does not outlive this activity when a
                // match finishes it.
                codeToSignInUserOffline();
            }
        });
    }

    private void codeToShowSignInErrorDialog(String sErrorMessage) {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        View vwSignInError = LayoutInflater.from(ActivityLogin.this).inflate(R.layout.dg_general_error, null, false);

        AlertDialog.Builder bulSignInError = new AlertDialog.Builder(ActivityLogin.this);
        bulSignInError.setView(vwSignInError);
        bulSignInError.setCancelable(true);

        AlertDialog adgSignInError = bulSignInError.create();
        adgSignInError.show();

        // An empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty((sErrorMessage))) {
            TextView txtDgMessage = vwSignInError.findViewById(R.id.txtGeneralErrorMessage);
            txtDgMessage.setText(sErrorMessage);
        }

        Button btnOkay = vwSignInError.findViewById(R.id.btnGeneralErrorOkay);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adgSignInError.dismiss();
            }
        });
    }
}
