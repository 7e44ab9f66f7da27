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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.Model.ModelSignUp;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseValidateOTP;
import com.landalio.Farmer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//region Sign Up OTP Activity Class (ActivitySignUpOTP)
//Activity to handle the Sign Up One-Time PIN (OTP)

public class ActivitySignUpOTP extends AppCompatActivity {

    //region DECLARATIONS
    //  region Global variables

    private static final String sLOG_TAG = ActivitySignUpOTP.class.getSimpleName();

    // Objects
    private ModelSignUp clsUserSignUp;
    private ZLFUtil clsZLFUtil;

    private Gson gson;

    // Other
    private Context coxContext;

    // Views
    private ProgressBar pbProgressBar;
    private EditText edOTP;
    //endregion
    //endregion

    //region ACTIVITY LIFE CYCLES
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_otp);

        //region Initialize context variable
        coxContext = getApplicationContext();
        //endregion

        //region Initialize the action bar
        getSupportActionBar().hide();
        //endregion

        //region Call method to initialize variables and UI objects
        initializeVariablesAndUIObjects();
        //endregion
    }

    //endregion

    //region CLASS METHODS
    //  region Initialize variables and user interface objects
    private void initializeVariablesAndUIObjects() {
        //region Initialize objects
        clsZLFUtil = new ZLFUtil();

        gson = new GsonBuilder().setPrettyPrinting().create();
        //endregion

        //region Initialize views
        // ProgressBar
        pbProgressBar = findViewById(R.id.pbSignUpOTP);

        // EditText
        edOTP = findViewById(R.id.edSignUpOTP);
        //endregion

        //region Initialize buttons
        Button btnValidateOTP = findViewById(R.id.btnSignUpOTPValidate);
        // The same listener object handles this button; it dispatches on the view id, so a new
        // button needs its own id branch there.
        btnValidateOTP.setOnClickListener(clkSignUpOTP); //Validate OTP
        //endregion

        //region Get intent data
        clsUserSignUp = (ModelSignUp) getIntent().getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_SIGN_UP);
        //endregion
    }
    //  endregion

    //  region Code to initialize process to validate user OTP
    private void codeToInitializeProcessToValidateUserOTP() {
        // A request is only sent when the intent carried a sign-up model with a non-null user
        // code; otherwise the tap does nothing, with no dialog and no progress bar.
        if (clsUserSignUp != null) {
            if (clsUserSignUp.getsUserCode() != null) {
                codeToValidateOTPOnline();
            }
        }

    }
    //  endregion

    //endregion

    //region Code to validate OTP online
    private void codeToValidateOTPOnline() {
        // The OTP is read when the button is tapped; codeToValidateUserInput has already rejected
        // an empty field before this runs.
        String sSignUpOTP = edOTP.getText().toString();
        String sSignUpCode = clsUserSignUp.getsUserCode();

        // The progress bar is shown before the asynchronous call, and every branch of onResponse
        // and onFailure hides it again.
        codeToShowHideProgressBar(true);

        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the UI work in them is allowed.
        APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, null).apiGETValidateSignUpOTP(sSignUpOTP, sSignUpCode).enqueue(new Callback<ModelAPIResponseValidateOTP>() {
            @Override
            public void onResponse(Call<ModelAPIResponseValidateOTP> callValidateOTPRequest, Response<ModelAPIResponseValidateOTP> responseValidateOTP) {
                Log.e(sLOG_TAG, "codeToValidateOTPOnline() - callValidateOTPRequest - onResponse() - response code: " + responseValidateOTP.code());

                // isSuccessful only means an HTTP 2xx status; the body's own success flag still
                // decides whether the OTP was accepted.
                if (responseValidateOTP.isSuccessful()) {
                    ModelAPIResponseValidateOTP clsAPIResponseValidateOTP = responseValidateOTP.body();

                    if (clsAPIResponseValidateOTP!=null) {
                        if (clsAPIResponseValidateOTP.isSuccess()) {

                            //Successful
                            String sResetPasswordToken = clsAPIResponseValidateOTP.getData().getPassword_reset_token();

                            // A successful body is expected to carry data, because getData() is
                            // used without a check. The reset model bundles the sign-up code,
                            // national ID, phone number and token for the password screen.
                            ModelResetPassword clsResetPassword = new ModelResetPassword();
                            clsResetPassword.setsUserCode(sSignUpCode);
                            clsResetPassword.setsUserNationalIDNumber(clsUserSignUp.getsUserNationalIdNumber());
                            clsResetPassword.setsUserPhoneNumber(clsUserSignUp.getsUserPhoneNumber());
                            clsResetPassword.setsUserPasswordResetToken(sResetPasswordToken);

                            // This screen finishes after launching the next one, so Back from the
                            // password screen does not return to OTP entry.
                            codeToStartActivitySetPassword(clsResetPassword);
                        } else {
                            //Failed
                            String sAPIValidateOTPFailureMessage = clsAPIResponseValidateOTP.getMessage();
                            String sErrorMessage;

                            // A server message is wrapped in the partial string only when it is
                            // non-null and non-empty. Otherwise the generic OTP error is shown.
                            if (sAPIValidateOTPFailureMessage != null && !sAPIValidateOTPFailureMessage.equalsIgnoreCase("")) {
                                sErrorMessage = getResources().getString(R.string.dgErrorResetPasswordOTPPartial, sAPIValidateOTPFailureMessage);
                            } else {
                                sErrorMessage = getResources().getString(R.string.dgErrorResetPasswordOTP);
                            }

                            codeToShowSignUpValidateOTPErrorDialog(sErrorMessage);
                        }
                    } else {
                        // A 2xx reply with no parsable body is treated as a failed validation.
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorResetPasswordOTP);
                        codeToShowSignUpValidateOTPErrorDialog(sErrorMessage);
                    }
                }
                else {
                    //Unsuccessful
                    if (responseValidateOTP.errorBody()!=null) {
                        Log.e(sLOG_TAG, "codeToValidateOTPOnline() - callValidateOTPRequest - onResponse() - response.errorBody() NOT NULL!");

                        // The error body is parsed by the helper using the same base URL and null
                        // argument as the request.
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(responseValidateOTP, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        String sErrorMessage;

                        if (sAPIErrorMessage!=null && !sAPIErrorMessage.equalsIgnoreCase("")) {
                            sErrorMessage = coxContext.getResources().getString(R.string.dgErrorResetPasswordOTPPartial, sAPIErrorMessage);
                        } else {
                            sErrorMessage = coxContext.getResources().getString(R.string.dgErrorResetPasswordOTP);
                        }

                        codeToShowSignUpValidateOTPErrorDialog(sErrorMessage);
                    } else {
                        Log.e(sLOG_TAG, "codeToValidateOTPOnline() - callValidateOTPRequest - onResponse() - response.errorBody() IS NULL!");

                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorResetPasswordOTP);
                        codeToShowSignUpValidateOTPErrorDialog(sErrorMessage);
                    }
                }

                // This is reached on every onResponse path, after any error dialog has been shown.
                codeToShowHideProgressBar(false);
            }

            @Override
            public void onFailure(Call<ModelAPIResponseValidateOTP> callValidateOTPRequest, Throwable t) {
                Log.e(sLOG_TAG, "codeToValidateOTPOnline() - callValidateOTPRequest - onFailure() - throwable: " + t.getMessage());

                // A network or parsing failure always produces the generic message; the throwable
                // text is only logged.
                codeToShowHideProgressBar(false);

                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorResetPasswordOTP);
                codeToShowSignUpValidateOTPErrorDialog(sErrorMessage);
            }
        });
    }
    //endregion

    //region Code to start Sign Up Activity - Set Password (ActivitySetPassword)
    // Code to start the Sign Up Activity - Set Password
    private void codeToStartActivitySetPassword(ModelResetPassword userResetPassword) {
        // Start 'Activity Set Password' from this activity, finish off current activity
        Intent clsIntent = new Intent(ActivitySignUpOTP.this, ActivitySetPassword.class);

        clsIntent.putExtra(ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD, userResetPassword);

        startActivity(clsIntent);
        // The OTP screen is removed from the back stack.
        finish();
    }
    //endregion

    //region Code to show error dialog for validating the Sign Up OTP
    private void codeToShowSignUpValidateOTPErrorDialog(String errorMessage) {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Initialize Layout Inflater
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dg_general_error, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //region Initialize views
        TextView txtErrorMessage = dialogView.findViewById(R.id.txtGeneralErrorMessage); // Error message

        Button btnOkay = dialogView.findViewById(R.id.btnGeneralErrorOkay); // Okay button
        //endregion

        builder.setView(dialogView);
        // The dialog can also be dismissed with Back or an outside tap, not only with the Okay
        // button.
        builder.setCancelable(true);

        final AlertDialog adgErrorDialog = builder.create();
        // The message is set after show() on the inflated content view, which still updates the
        // visible dialog. An empty or null message keeps the layout's default text.
        adgErrorDialog.show();

        //region If an error message is provided, set it on the views 'txtErrorMessage'
        if (!TextUtils.isEmpty(errorMessage)) {
            txtErrorMessage.setText(errorMessage);
        }
        //endregion

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adgErrorDialog.dismiss();
            }
        });
    }
    // endregion

    //region Code to show/hide progress bar
    // Code to show/hide the progress bar
    private void codeToShowHideProgressBar(boolean isShowProgressBar) {
        // Validate stays off while a request runs, so a second tap sends no second request.
        findViewById(R.id.btnSignUpOTPValidate).setEnabled(!isShowProgressBar);
        if (isShowProgressBar) {
            // Show the progress bar
            pbProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Hide the progress bar
            pbProgressBar.setVisibility(View.GONE);
        }
    }
    // endregion

    // Code to validate user input on the OTP text field
    private boolean codeToValidateUserInput() {
        // Only emptiness is checked, not length or digits.
        String sOTP = edOTP.getText().toString();
        boolean isUserInputValid = true;

        //region OTP field input check
        if (TextUtils.isEmpty(sOTP)) {
            edOTP.setError(getResources().getString(R.string.errNullOTP));
            isUserInputValid = false;
        } else {
            // This clears an error left by an earlier empty submit.
            edOTP.setError(null);
        }
        //endregion

        return isUserInputValid;
    }

    //region Sign Up One-Time Password (OTP) - Click Listeners
    private final View.OnClickListener clkSignUpOTP = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btnSignUpOTPValidate) { // Validate OTP
                //region Validate user input

                if (codeToValidateUserInput()) {
                    //region Check for active internet connection
                    if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivitySignUpOTP.this)) {
                        //region Initialize process to validate user OTP code
                        codeToInitializeProcessToValidateUserOTP();
                        //endregion
                    } else {
                        // When offline, no request is made and this literal message is shown.
                        codeToShowSignUpValidateOTPErrorDialog("You're not connected to the internet. Please connect and try again.");
                    }
                    //endregion
                }

                //endregion
            }
        }
    };
    //endregion
}
//endregion
