/*
 * Lets a user choose a new password after a reset. The two entries must be non-empty and
 * identical, and the device must be online. The new password is then sent with the user code and
 * reset token from the launching Intent. The reset data is read once during setup and shared with
 * the Retrofit callback. That callback either opens the login screen and clears the task, or shows
 * an error dialog, using the server's message when one can be read. The progress bar is shown
 * before the asynchronous PUT and hidden on every reply or failure.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestPasswordReset;
import com.landalio.Farmer.ModelAPI.ModelAPIResponsePasswordReset;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySetPassword
        extends AppCompatActivity
{
    private static final String sLOG_TAG = ActivitySetPassword.class.getSimpleName();

    private Context coxContext;
    private ZLFUtil clsZLFUtil;
    /**
     * Pretty-printing Gson, used in this class only to format objects for log output.
     */
    private Gson gson;

    private ProgressBar pbProgressBar;
    private TextInputEditText tiedPassword;
    private TextInputEditText tiedConfirmPassword;

    /**
     * User code and reset token from the launching Intent; null when the extra is absent, in which
     * case pressing Next sends nothing.
     */
    private ModelResetPassword clsResetPassword;

    /**
     * User-storage callbacks: a saved user with a farmer code, or the end of a save, leads to the
     * login screen, while a fetched user is only logged.
     */
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser()
    {
        @Override
        public void codeToExposeSavedUserObject(ModelUser clsSavedUser)
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " + gson.toJson(clsSavedUser));
            // A null saved user, or one without a farmer code, leaves this screen in place.
            if (clsSavedUser != null && clsSavedUser.getsUserFarmerCode() != null)
            {
                codeToStartActivityLogin();
            }
        }

        @Override
        public void codeToExposeFetchedUserObject(ModelUser clsFetchedUser)
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " + gson.toJson(clsFetchedUser));
        }

        @Override
        public void codeToExposeCompletionOfSavingUserObject()
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
            codeToStartActivityLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // The application context is kept for string lookups inside network callbacks; dialogs use
        // the Activity itself because they need a window.
        coxContext = getApplicationContext();
        getSupportActionBar().hide();

        initializeVariablesAndUIObjects();
    }

    private void initializeVariablesAndUIObjects()
    {
        clsZLFUtil = new ZLFUtil();
        gson = new GsonBuilder().setPrettyPrinting().create();

        // Progress Bar
        pbProgressBar = findViewById(R.id.pbSetPassword);

        // EditText
        tiedPassword = findViewById(R.id.tiedSetPassword);
        tiedConfirmPassword = findViewById(R.id.tiedSetPasswordConfirm);

        // Button
        Button btnNext = findViewById(R.id.btnSetPasswordNext);
        btnNext.setOnClickListener(clkSetPassword);

        // Cast of the Serializable extra; it yields null when the Intent has no such key, and
        // codeToInitializeProcessToSetUserPassword checks for that before any request.
        clsResetPassword = (ModelResetPassword)
                getIntent().getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD);
    }

    private final View.OnClickListener clkSetPassword = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int vId = v.getId();
            // Validation runs before the connectivity check, so empty or mismatched entries show
            // field errors without touching the network.
            if (vId == R.id.btnSetPasswordNext && codeToValidateUserInput())
            {
                if (clsZLFUtil.codeToCheckForInternetConnectivity(ActivitySetPassword.this))
                {
                    codeToInitializeProcessToSetUserPassword();
                }
                else
                {
                    String sMessage = coxContext.getResources().getString(R.string.dgErrorNoInternet);
                    codeToShowSetPasswordErrorDialog(sMessage);
                }
            }
        }
    };

    private void codeToInitializeProcessToSetUserPassword()
    {
        // Without reset data or a token nothing happens at all: no request, no dialog and no
        // progress bar.
        if (clsResetPassword != null && clsResetPassword.getsUserPasswordResetToken() != null)
        {
            codeToSetUserPasswordOnline();
        }
    }

    private void codeToSetUserPasswordOnline()
    {
        // Shown before the call; onFailure and the end of onResponse both hide it again.
        codeToShowHideProgressBar(true);

        // codeToValidateUserInput has already rejected empty text; requireNonNull makes a null
        // Editable fail with an explicit exception instead of a later one.
        String sUserNewPassword = Objects.requireNonNull(tiedPassword.getText()).toString();

        String sUserPasswordResetToken = clsResetPassword.getsUserPasswordResetToken();
        String sUserCode = clsResetPassword.getsUserCode();

        String sAPIBaseURL = ZLFConstants.sBASEURL_API_LANDALIO;

        ModelAPIRequestPasswordReset clsAPIRequestPasswordReset = new ModelAPIRequestPasswordReset();
        clsAPIRequestPasswordReset.setUser_code(sUserCode);
        clsAPIRequestPasswordReset.setPassword(sUserNewPassword);
        clsAPIRequestPasswordReset.setPassword_reset_token(sUserPasswordResetToken);

        // Only the user code is logged; the new password and the token are left out of the log
        // line.
        Log.e(sLOG_TAG, "codeToSetUserPasswordOnline() - clsAPIRequestPasswordReset - user_code: " + sUserCode);

        // The client gets a null auth token; the reset token travels in the request body instead.
        Call<ModelAPIResponsePasswordReset> callPasswordResetRequest =
                APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPIBaseURL, null)
                        .apiPUTPasswordReset(clsAPIRequestPasswordReset);
        // enqueue runs the PUT off the main thread; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the UI calls inside them are allowed.
        callPasswordResetRequest.enqueue(new Callback<ModelAPIResponsePasswordReset>()
        {
            @Override
            public void onResponse(@NonNull Call<ModelAPIResponsePasswordReset> call,
                                   @NonNull Response<ModelAPIResponsePasswordReset> response)
            {
                Log.e(sLOG_TAG, "codeToSetUserPasswordOnline() - callPasswordResetRequest - onResponse() - response: " +
                        gson.toJson(response.body()));
                // Success needs two checks: a 2xx HTTP code and a body whose own status is 200. A
                // 2xx reply with no body or any other status gets the generic set-password error.
                if (response.isSuccessful())
                {
                    ModelAPIResponsePasswordReset clsAPIResponsePasswordReset = response.body();
                    if (clsAPIResponsePasswordReset != null && clsAPIResponsePasswordReset.getStatus() == 200)
                    {
                        codeToStartActivityLogin();
                    }
                    else
                    {
                        String sMessage = coxContext.getResources().getString(R.string.dgErrorSetPassword);
                        codeToShowSetPasswordErrorDialog(sMessage);
                    }
                }
                else
                {
                    if (response.errorBody() != null)
                    {
                        Log.e(sLOG_TAG, "codeToSetUserPasswordOnline() - callPasswordResetRequest" +
                                " - onResponse() - response.errorBody() NOT NULL!");
                        // The helper pulls a message out of the error body. A null or empty result
                        // falls back to the generic text; otherwise the message becomes the format
                        // argument of dgErrorSetPasswordPartial.
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody
                                (response, sAPIBaseURL, null);
                        if (sAPIErrorMessage == null || sAPIErrorMessage.equalsIgnoreCase(""))
                        {
                            codeToShowSetPasswordErrorDialog(coxContext.getResources().getString(R.string.dgErrorSetPassword));
                        }
                        else
                        {
                            codeToShowSetPasswordErrorDialog(coxContext.getResources().getString(
                                    R.string.dgErrorSetPasswordPartial, sAPIErrorMessage));
                        }
                    }
                    else
                    {
                        Log.e(sLOG_TAG, "codeToSetUserPasswordOnline() - callPasswordResetRequest" +
                                " - onResponse() - response.errorBody() IS NULL!");
                        String sMessage = coxContext.getResources().getString(R.string.dgErrorSetPassword);
                        codeToShowSetPasswordErrorDialog(sMessage);
                    }
                }

                // Runs after every onResponse branch, including the one that has already started
                // the login screen.
                codeToShowHideProgressBar(false);
            }

            @Override
            public void onFailure(@NonNull Call<ModelAPIResponsePasswordReset> call, @NonNull Throwable t)
            {
                // Reached when no HTTP reply could be turned into a response, for example on a
                // network error; the bar is hidden before the dialog appears.
                Log.e(sLOG_TAG, "codeToSetUserPasswordOnline() - callPasswordResetRequest - onFailure() - throwable: " + t.getMessage());
                codeToShowHideProgressBar(false);
                String sMessage = coxContext.getResources().getString(R.string.dgErrorSetPassword);
                codeToShowSetPasswordErrorDialog(sMessage);
            }
        });
    }

    /**
     * finishAffinity closes this Activity and those beneath it in the task, so Back from the login
     * screen does not return to the reset flow.
     */
    private void codeToStartActivityLogin()
    {
        Intent intentStartLoginActivity = new Intent(ActivitySetPassword.this, ActivityLogin.class);
        startActivity(intentStartLoginActivity);
        finishAffinity();
    }

    private void codeToShowSetPasswordErrorDialog(String sMessage)
    {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        View view = LayoutInflater.from(ActivitySetPassword.this).
                inflate(R.layout.dg_general_error, null, false);
        // Built on the Activity rather than the stored application context, because an AlertDialog
        // needs an Activity window.
        AlertDialog.Builder bulSetPasswordError = new AlertDialog.Builder(this);
        bulSetPasswordError.setView(view);
        bulSetPasswordError.setCancelable(true);
        AlertDialog adgErrorDialog = bulSetPasswordError.create();
        // The message and button are set on the inflated view after show(); the displayed dialog
        // reflects those changes because it holds that same view.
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
     * Checks in order and stops at the first failure: empty password, empty confirmation, then
     * exact case-sensitive equality. For example, "abc" and "ABC" pass the first two checks, fail
     * the third, and both fields get errInvalidPassword.
     */
    private boolean codeToValidateUserInput()
    {
        if (TextUtils.isEmpty(tiedPassword.getText().toString()))
        {
            tiedPassword.setError(getResources().getString(R.string.errNullPassword));
            return false;
        }
        else if (TextUtils.isEmpty(tiedConfirmPassword.getText().toString()))
        {
            tiedConfirmPassword.setError(getResources().getString(R.string.errNullPassword));
            return false;
        }
        else if (!tiedPassword.getText().toString()
                .equals(tiedConfirmPassword.getText().toString()))
        {
            tiedPassword.setError(getResources().getString(R.string.errInvalidPassword));
            tiedConfirmPassword.setError(getResources().getString(R.string.errInvalidPassword));
            return false;
        }
        else
        {
            // Errors are cleared only when every check passes; an earlier failing return leaves
            // any error already set on the other field.
            tiedPassword.setError(null);
            tiedConfirmPassword.setError(null);
            return true;
        }
    }
}
