/*
 * Registers a farmer from a national ID number and a phone number. After local validation and a
 * connectivity check, the pair is POSTed through Retrofit with no auth token. A successful reply
 * whose data carries a code is copied into a ModelSignUp and handed by Intent to the OTP screen. A
 * 2xx reply that is missing or not marked successful opens ActivityLogin404. HTTP errors and
 * failures show an error dialog, with the server's message when one can be read. Every navigation
 * path finishes this Activity, and the progress bar is visible only while the request is
 * outstanding.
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelSignUp;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestSignUp;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseSignUp;
import com.landalio.Farmer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySignUp
        extends AppCompatActivity
{
    private static final String sLOG_TAG = ActivitySignUp.class.getSimpleName();

    /**
     * Application context used for string lookups from the network callbacks, which may run after
     * the user has moved on.
     */
    private Context coxContext;
    private ZLFUtil clsZLFUtil;
    /**
     * Pretty-printing Gson, used in this class only to format objects for log lines.
     */
    private Gson gson;

    private ProgressBar pbProgressBar;
    private EditText edNationalIdNumber;
    private EditText edPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        coxContext = getApplicationContext();
        getSupportActionBar().hide();

        initializeVariablesAndUIObjects();
    }

    private void initializeVariablesAndUIObjects()
    {
        clsZLFUtil = new ZLFUtil();
        gson = new GsonBuilder().setPrettyPrinting().create();

        // Progress Bar
        pbProgressBar = findViewById(R.id.pbSignUp);

        // EditText
        edNationalIdNumber = findViewById(R.id.edSignUpNationalIdNumber);
        edPhoneNumber = findViewById(R.id.edSignUpPhoneNumber);

        // TextView
        TextView txtSignUpLogin = findViewById(R.id.txtSignUpLogin);
        txtSignUpLogin.setOnClickListener(clkSignUp);

        // Button
        Button btnNext = findViewById(R.id.btnSignUpNext);
        btnNext.setOnClickListener(clkSignUp);
    }

    /**
     * Shared by the login link and the Next button; the clicked view's id picks the branch, and
     * any other id does nothing.
     */
    private View.OnClickListener clkSignUp = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int vId = v.getId();
            if (vId == R.id.txtSignUpLogin)
            {
                codeToStartActivityLogin();
            }
            else if (vId == R.id.btnSignUpNext)
            {
                // Validation comes first, so bad input shows field errors without checking the
                // network.
                if (codeToValidateUserInput())
                {
                    if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivitySignUp.this))
                    {
                        codeToSignUpUserOnline();
                    }
                    else
                    {
                        codeToShowSignUpErrorDialog("You're not connected to the internet." +
                                " Please connect and try again.");
                    }
                }
            }
        }
    };

    private void codeToSignUpUserOnline()
    {
        Log.e(sLOG_TAG, "codeToSignUpUserOnline() - Signing Up User ONLINE!");

        String sNationalIdNumber = edNationalIdNumber.getText().toString();
        String sPhoneNumber = edPhoneNumber.getText().toString();

        Log.e(sLOG_TAG, "codeToSignUpUserOnline() - sPhoneNumber: " + sPhoneNumber);

        // Repeats the emptiness checks from validation; if either field is empty, no request is
        // sent and the progress bar never appears.
        if (sNationalIdNumber != null && !sNationalIdNumber.equalsIgnoreCase("") &&
                sPhoneNumber != null && !sPhoneNumber.equalsIgnoreCase(""))
        {
            String sAPIBaseURL = ZLFConstants.sBASEURL_API_LANDALIO;
            // Sign-up is unauthenticated, so null is passed as the token both to the client and to
            // the error-body reader.
            String sAuthToken = null;

            // Display progress bar
            codeToShowHideProgressBar(true);

            ModelAPIRequestSignUp clsModelAPIRequestSignUp = new ModelAPIRequestSignUp();
            clsModelAPIRequestSignUp.setNational_id(sNationalIdNumber);
            clsModelAPIRequestSignUp.setPhone(sPhoneNumber);

            Log.e(sLOG_TAG, "codeToSignUpUserOnline() - clsModelAPIRequestSignUp: " +
                    gson.toJson(clsModelAPIRequestSignUp));

            Call<ModelAPIResponseSignUp> callSignUpRequest =
                    APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPIBaseURL, sAuthToken)
                            .apiPOSTSignUpFarmer(clsModelAPIRequestSignUp);
            // enqueue sends the POST off the main thread; on Android, Retrofit delivers the
            // callbacks on the main thread, so they may touch views and start activities.
            callSignUpRequest.enqueue(new Callback<ModelAPIResponseSignUp>()
            {
                @Override
                public void onResponse(@NonNull Call<ModelAPIResponseSignUp> call, @NonNull Response<ModelAPIResponseSignUp> response)
                {
                    Log.e(sLOG_TAG, "codeToSignUpUserOnline() - callSignUpRequest - onResponse() - response: " +
                            gson.toJson(response.body()));
                    // For a 2xx reply, the body's success flag decides the outcome. When that flag
                    // is false or the body is null, the user goes to ActivityLogin404 rather than
                    // seeing an error dialog.
                    if (response.isSuccessful())
                    {
                        ModelAPIResponseSignUp clsAPIResponseSignUp = response.body();
                        if (clsAPIResponseSignUp != null && clsAPIResponseSignUp.isSuccess())
                        {
                            ModelAPIResponseSignUp.ModelAPIResponseSignUpData clsResponseSignUpData =
                                    clsAPIResponseSignUp.getData();
                            // A returned code is required to continue; the phone and national ID
                            // are copied exactly as the reply gives them, without checking for
                            // null.
                            if (clsResponseSignUpData != null && clsResponseSignUpData.getCode() != null)
                            {
                                ModelSignUp clsSignUp = new ModelSignUp();
                                clsSignUp.setsUserCode(clsResponseSignUpData.getCode());
                                clsSignUp.setsUserPhoneNumber(clsResponseSignUpData.getPhone());
                                clsSignUp.setsUserNationalIdNumber(clsResponseSignUpData.getNational_id());

                                // Starts the OTP screen and finishes this one; the progress bar is
                                // still hidden afterwards at the end of onResponse.
                                codeToValidateUserOTP(clsSignUp);
                            }
                            else
                            {
                                codeToShowSignUpErrorDialog(coxContext.getResources().
                                        getString(R.string.dgErrorSignUp));
                            }
                        }
                        else
                        {
                            codeToStartActivityLogin404();
                        }
                    }
                    else
                    {
                        if (response.errorBody() != null)
                        {
                            Log.e(sLOG_TAG, "codeToSignUpUserOnline() - callSignUpRequest" +
                                    " - onResponse() - response.errorBody() NOT NULL!");
                            // The helper pulls a message out of the error body. A null or empty
                            // result falls back to dgErrorSignUp; otherwise the message becomes
                            // the format argument of dgErrorSignUpPartial.
                            String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody
                                    (response, sAPIBaseURL, sAuthToken);
                            if (sAPIErrorMessage == null || sAPIErrorMessage.equalsIgnoreCase(""))
                            {
                                codeToShowSignUpErrorDialog(coxContext.getResources().getString(R.string.dgErrorSignUp));
                            }
                            else
                            {
                                codeToShowSignUpErrorDialog
                                        (coxContext.getResources().getString(R.string.dgErrorSignUpPartial,
                                                sAPIErrorMessage));
                            }
                        }
                        else
                        {
                            Log.e(sLOG_TAG, "codeToSignUpUserOnline() - callSignUpRequest" +
                                    " - onResponse() - response.errorBody() IS NULL!");
                            String sMessage = coxContext.getResources().getString(R.string.dgErrorSignUp);
                            codeToShowSignUpErrorDialog(sMessage);
                        }
                    }

                    // Hide progress bar
                    codeToShowHideProgressBar(false);
                }

                @Override
                public void onFailure(@NonNull Call<ModelAPIResponseSignUp> call, @NonNull Throwable t)
                {
                    // Reached when no HTTP reply could be turned into a response, for example on a
                    // network error; the generic sign-up error is shown.
                    Log.e(sLOG_TAG, "codeToSignUpUserOnline() - callSignUpRequest - onFailure() - throwable: " +
                            t.getMessage());

                    // Hide progress bar
                    codeToShowHideProgressBar(false);

                    String sMessage = coxContext.getResources().getString(R.string.dgErrorSignUp);
                    codeToShowSignUpErrorDialog(sMessage);
                }
            });
        }
    }

    /**
     * The ModelSignUp travels as an extra under sINKEY_DATA_MODEL_SIGN_UP, and the OTP screen must
     * read it back with the same key. finish() removes this screen, so Back from the OTP screen
     * skips it.
     */
    private void codeToValidateUserOTP(ModelSignUp clsSignUp)
    {
        Intent intentValidateUserOTP = new Intent(this, ActivitySignUpOTP.class);
        intentValidateUserOTP.putExtra(ZLFConstants.sINKEY_DATA_MODEL_SIGN_UP, clsSignUp);
        startActivity(intentValidateUserOTP);
        finish();
    }

    /**
     * Reached only when a 2xx reply has a null body or one not marked successful.
     */
    private void codeToStartActivityLogin404()
    {
        Intent intentLogin404 = new Intent(this, ActivityLogin404.class);
        startActivity(intentLogin404);
        finish();
    }

    /**
     * finish() closes only this Activity; anything below it in the task stays under the login
     * screen.
     */
    private void codeToStartActivityLogin()
    {
        Intent intentLogin = new Intent(this, ActivityLogin.class);
        startActivity(intentLogin);
        finish();
    }

    private void codeToShowSignUpErrorDialog(String sMessage)
    {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        // The layout is inflated without a parent, because the dialog supplies the container when
        // setView attaches it.
        View view = LayoutInflater.from(ActivitySignUp.this).
                inflate(R.layout.dg_general_error, null, false);
        // Built on the Activity, since an AlertDialog needs an Activity window; the stored
        // application context would not do.
        AlertDialog.Builder bulSignUpError = new AlertDialog.Builder(this);
        bulSignUpError.setView(view);
        bulSignUpError.setCancelable(true);
        final AlertDialog adgErrorDialog = bulSignUpError.create();
        adgErrorDialog.show();

        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(sMessage))
        {
            // Set message to TextView
            TextView txtGeneralErrorMessage = view.findViewById(R.id.txtGeneralErrorMessage);
            txtGeneralErrorMessage.setText(sMessage);
        }

        // Button
        Button btnGeneralErrorOkay = view.findViewById(R.id.btnGeneralErrorOkay);
        btnGeneralErrorOkay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adgErrorDialog.dismiss();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private void codeToShowHideProgressBar(boolean isShowProgressBar)
    {
        if (isShowProgressBar)
        {
            pbProgressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            pbProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stops at the first failure: empty national ID, empty phone number, then the phone format
     * according to ZLFUtil.codeToValidatePhoneNumber. Each failure sets an error on the offending
     * field and returns false.
     */
    private boolean codeToValidateUserInput()
    {
        if (TextUtils.isEmpty(edNationalIdNumber.getText().toString()))
        {
            edNationalIdNumber.setError(getResources().getString(R.string.errNullNationalIdNumber));
            return false;
        }
        if (TextUtils.isEmpty(edPhoneNumber.getText().toString()))
        {
            edPhoneNumber.setError(getResources().getString(R.string.errNullPhoneNumber));
            return false;
        }
        if (!clsZLFUtil.codeToValidatePhoneNumber(edPhoneNumber.getText().toString()))
        {
            edPhoneNumber.setError(getResources().getString(R.string.errInvalidPhoneNumber));
            return false;
        }
        else
        {
            // Errors on both fields are cleared only when every check passes; an early return
            // leaves any earlier error on the other field in place.
            edNationalIdNumber.setError(null);
            edPhoneNumber.setError(null);
            return true;
        }
    }
}
