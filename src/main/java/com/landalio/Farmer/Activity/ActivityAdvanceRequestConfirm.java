package com.landalio.Farmer.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestAdvanceRequest;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvanceRequest;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Review screen for an ADVANCE before it is sent. It reads the advance and the cooperative from
 * Serializable Intent extras, shows the figures, and posts the request when the confirm button is
 * tapped. On success it opens ActivitySuccess and closes itself.
 */
public class ActivityAdvanceRequestConfirm extends AppCompatActivity
{
    private static final String sLOG_TAG = ActivityAdvanceRequestConfirm.class.getSimpleName();

    private Gson gson;
    private ZLFUtil clsZLFUtil;
    private ModelAdvance clsRequestedAdvance;
    private ModelUser clsUserSelectedCooperative;

    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;
    private TextView txtRequestedAmount, txtTotalPayableAmount, txtDueDate, txtAdvanceFees, txtInterestAmount,
            txtCurrentAdvanceLimit, txtAdvanceLimitBalance, txtDisbursementChannelName, txtDisbursementChannelAccount,
            txtAdvanceRequestReason;

    private String sUserAccessToken;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advance_request_confirm);

        // Configure device screen to contain a back arrow button for returning back to the previous screen.
        final ActionBar screenActionBar = getSupportActionBar();

        if(screenActionBar != null)
        {
            String screenTitle = getApplicationContext().getResources().getString(R.string.activity_advance_request_confirm);
            screenActionBar.setTitle(screenTitle);
            screenActionBar.setDisplayHomeAsUpEnabled(true);  // Enables back arrow button on Android.
        }

        // Get data sent by the previous class and activity.
        final Intent prevActIntent = getIntent();

        // If either extra key is absent, its field stays null. The screen still opens, but later
        // code that reads that model needs it to be present.
        if(prevActIntent.hasExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE))
        {
            // The passed data is the ADVANCE that we want to request through this code.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                // On API 33 and above, read the Serializable extra with its expected class.
                clsRequestedAdvance = prevActIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE, ModelAdvance.class);
            }
            else
            {
                // Below API 33, only the one-argument overload exists, so the result must be cast.
                // The extra key has to match the key the previous screen used.
                clsRequestedAdvance = (ModelAdvance) prevActIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE);
            }
        }

        if(prevActIntent.hasExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER))
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                // The Intent data is the COOPERATIVE that offers this ADVANCE.
                clsUserSelectedCooperative = prevActIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, ModelUser.class);
            }
            else
            {
                clsUserSelectedCooperative = (ModelUser) prevActIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);
            }
        }

        // Initialize objects and variables for this activity.
        initializeVariablesAndUIObjects();
    }


    /**
     * Listens for clicks on UI components and runs the code attached to each component.
     */

    private final View.OnClickListener clkAdvanceRequestConfirm = new View.OnClickListener()
    {
        @Override
        public void onClick(View clkView)
        {
            int iClickedId = clkView.getId();

            // Only the confirm button is registered with this listener, so other ids are ignored.
            if(iClickedId == R.id.btnAdvanceConfirmRequest)
            {
                // User wants to confirm and send an ADVANCE Request Online to the API service.
                submitAdvanceRequestOnline();
            }
        }
    };


    /**
     * The function initializes one or more variables or objects used by methods, functions and classes
     * within this class.
     */

    private void initializeVariablesAndUIObjects()
    {
        clsZLFUtil = new ZLFUtil();
        // Gson is used here only to log the request and response as JSON.
        gson = clsZLFUtil.codeToBuildGson();

        lilayMainContentLayout = findViewById(R.id.lilayAdvanceConfirmMainContent);

        pbProgressBar = findViewById(R.id.pbAdvanceConfirm);
        txtRequestedAmount = findViewById(R.id.txtAdvanceConfirmAmount);
        txtTotalPayableAmount = findViewById(R.id.txtAdvanceConfirmTotalPayable);
        txtDueDate = findViewById(R.id.txtAdvanceConfirmDueDate);
        txtInterestAmount = findViewById(R.id.txtAdvanceConfirmInterest);
        txtAdvanceFees = findViewById(R.id.txtAdvanceConfirmFees);
        txtCurrentAdvanceLimit = findViewById(R.id.txtAdvanceConfirmLimitCurrent);
        txtAdvanceLimitBalance = findViewById(R.id.txtAdvanceConfirmLimitBalance);
        txtDisbursementChannelName = findViewById(R.id.txtAdvanceConfirmDisbursementChannel);
        txtDisbursementChannelAccount = findViewById(R.id.txtAdvanceConfirmDisbursementAccount);
        txtAdvanceRequestReason = findViewById(R.id.txtAdvanceConfirmRequestReason);

        Button btnAdvanceConfirm = findViewById(R.id.btnAdvanceConfirmRequest);
        btnAdvanceConfirm.setOnClickListener(clkAdvanceRequestConfirm);

        if(clsRequestedAdvance != null)
        {
            // The current activity received an INTENT data for the ADVANCE that user wants to review and
            // confirm before sending to the Network API server.
            displayAdvanceRequestData(clsRequestedAdvance);
        }

        // The token is read once, while the screen is being created, so that it is ready before
        // the user can tap confirm.
        readUserDataRequiredForAPIRequests();
    }


    /**
     * Displays the ADVANCE request details on the UI components of the Screen.
     *
     * @param advanceRequested the ADVANCE that user wants to request which came as an INTENT value from
     *                         the previous class object.
     */

    private void displayAdvanceRequestData(ModelAdvance advanceRequested)
    {
        double dAdvanceRequestedAmount = advanceRequested.getAdvanceRequestedAmount();
        String sAdvanceRequestedAmountText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dAdvanceRequestedAmount);

        double dAdvanceTotalPayableAmount = advanceRequested.getAdvanceTotalPayableAmount();
        String sAdvanceTotalPayableText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dAdvanceTotalPayableAmount);

        double dAdvanceInterestAmount = advanceRequested.getAdvanceInterestAmount();
        String sAdvanceInterestAmountText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dAdvanceInterestAmount);

        double dAdvanceInterestRate = advanceRequested.getAdvanceInterestRate();
        // The formatted rate is appended directly to the interest amount text with no space
        // between them, followed by "% pm.".
        String sAdvanceInterestText = sAdvanceInterestAmountText + "(" + clsZLFUtil.codeToFormatInterestRate(dAdvanceInterestRate) + "% pm.)";

        double dAdvanceFeesAmount = advanceRequested.getAdvanceChargesAmount();
        String sAdvanceFeesAmountText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dAdvanceFeesAmount);

        // This reads from the cooperative model, so the cooperative extra must have arrived before
        // this method runs. It is called only when the advance extra is present, not when the
        // cooperative one is.
        double dUserAdvanceLimitAmount = clsUserSelectedCooperative.getdUserAdvanceLimit();
        String sUserAdvanceLimitAmountText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dUserAdvanceLimitAmount);

        // The balance is the current limit minus this request only. For example, a limit of 10000
        // and a request of 4000 shows 6000. A request above the limit gives a negative value,
        // which is shown as is.
        double dUserAdvanceLimitBalance = dUserAdvanceLimitAmount - dAdvanceRequestedAmount;
        String sUserAdvanceLimitBalanceText = getResources().getString(R.string.sCurrencyKES) + " " +
                clsZLFUtil.codeToFormatMoneyValues(dUserAdvanceLimitBalance);

        String sAdvanceDueDate = advanceRequested.getAdvanceDateDue();
        String sAdvanceDisbursementChannelName = advanceRequested.getAdvanceDisbursementChannel();
        String sAdvanceDisbursementChannelAccount = advanceRequested.getAdvanceDisbursementAccount();
        String sAdvanceRequestReason = advanceRequested.getAdvanceRequestReason();

        // Display the ADVANCE data on the respective UI elements.
        txtRequestedAmount.setText(sAdvanceRequestedAmountText);
        txtTotalPayableAmount.setText(sAdvanceTotalPayableText);
        txtDueDate.setText(sAdvanceDueDate);
        txtAdvanceFees.setText(sAdvanceFeesAmountText);
        txtInterestAmount.setText(sAdvanceInterestText);
        txtCurrentAdvanceLimit.setText(sUserAdvanceLimitAmountText);
        txtAdvanceLimitBalance.setText(sUserAdvanceLimitBalanceText);
        txtDisbursementChannelName.setText(sAdvanceDisbursementChannelName);
        txtDisbursementChannelAccount.setText(sAdvanceDisbursementChannelAccount);
        txtAdvanceRequestReason.setText(sAdvanceRequestReason);
    }


    /**
     * The function sets the GLOBAL variables used on other functions required for the user to access
     * the online storage servers.
     */

    private void readUserDataRequiredForAPIRequests()
    {
        // Initialize USER data here.
        UserRead clsUserRead = new UserRead(this);
        Bundle bunUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        // If the key is missing from the bundle, getString returns null.
        sUserAccessToken = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
    }


    /**
     * The function creates and sends the ADVANCE request data from the app to the API server.
     */

    private void submitAdvanceRequestOnline()
    {
        // Make the API request or call here.
        Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - Making Advance Request ONLINE!");

        // Make the progressbar appear on the screen for the user to know that some work is happening
        // on the current screen.
        showOrHideProgressBar(true);

        // Both models must be non-null here. The farmer code comes from the cooperative model, and
        // everything else comes from the advance.
        String sUserFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
        String sDisbursementChannel = clsRequestedAdvance.getAdvanceDisbursementChannel();
        String sWhoToPay = clsRequestedAdvance.getAdvanceWhoToPay();
        String sOtherPurpose = clsRequestedAdvance.getAdvanceRequestReason();
        double dRequestedAmount = clsRequestedAdvance.getAdvanceRequestedAmount();
        // The numeric purpose id and the free-text reason are both sent, as purpose_id and
        // other_purpose.
        long lPurposeId = clsRequestedAdvance.getAdvanceRequestReasonId();

        // Create a POJO data object to contain new ADVANCE request and send it to the API server.
        final ModelAPIRequestAdvanceRequest clsAPIAdvanceRequest = new ModelAPIRequestAdvanceRequest();
        clsAPIAdvanceRequest.setFarmer_code(sUserFarmerCode);
        clsAPIAdvanceRequest.setDisbursement_channel(sDisbursementChannel);
        clsAPIAdvanceRequest.setOther_purpose(sOtherPurpose);
        clsAPIAdvanceRequest.setWho_to_pay(sWhoToPay);
        clsAPIAdvanceRequest.setRequested_amount(dRequestedAmount);
        clsAPIAdvanceRequest.setPurpose_id(lPurposeId);
        Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - clsAPIAdvanceRequest: " + gson.toJson(clsAPIAdvanceRequest));

        // Make an API request here!!!
        String sAPIBaseUrl = ZLFConstants.sBASEURL_API_LANDALIO;
        // A client is built for every submission, carrying the access token read in onCreate. If
        // that token was missing, it is passed through as null.
        Call<ModelAPIResponseAdvanceRequest> callAdvanceRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPIBaseUrl, sUserAccessToken)
                .apiPOSTFarmerAdvanceRequest(clsAPIAdvanceRequest);
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views directly.
        callAdvanceRequest.enqueue(new Callback<ModelAPIResponseAdvanceRequest>()
        {
            @Override
            public void onResponse(Call<ModelAPIResponseAdvanceRequest> call, Response<ModelAPIResponseAdvanceRequest> response)
            {
                // For a non-2xx response, body() is null, so this logs "null" in that case.
                Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - callAdvanceRequest - onResponse() - response Body: " + gson.toJson(response.body()));

                // Very Important - Remove UI processing cues like ProgressBar on the screen when
                // data has been received or not received by the app from the Internet API server.
                showOrHideProgressBar(false);

                if(response.isSuccessful())
                {
                    ModelAPIResponseAdvanceRequest serverResponseData = response.body();
                    // There are three outcomes for a 2xx response. A body flagged as success opens
                    // the success screen, a body flagged as failure shows the server message, and
                    // a missing body shows the generic error.
                    if((serverResponseData != null) && (serverResponseData.isSuccess()))
                    {
                        // Successfully made ADVANCE request to the Internet API server.

                        // Open and display a user message screen that informs user on the outcome that
                        // was achieved by this class code instructions.
                        startSuccessMessageActivity();
                    }
                    else if((serverResponseData != null) && (!serverResponseData.isSuccess()))
                    {
                        // API server did not approve the ADVANCE Request.
                        String sAPIErrorMessage = serverResponseData.getMessage();

                        String sErrorMessageForUser;
                        // A null or empty server message falls back to the generic text instead of
                        // formatting an empty detail into the partial message.
                        if((sAPIErrorMessage != null) && (!sAPIErrorMessage.equalsIgnoreCase("")))
                        {
                            // API returned error message details that can help user know the root cause
                            // of the error that caused the current screen from not submitting a loan request
                            // correctly.
                            sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvancePartial, sAPIErrorMessage);
                        }
                        else
                        {
                            // Notify the user of a generalizable error message on why the ADVANCE request
                            // on this screen wasn't fully successful.
                            sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvance);
                        }

                        // Notify the user that the Advance Request Action wasn't fully successfully.
                        showAdvanceRequestErrorDialog(sErrorMessageForUser);
                    }
                    else
                    {
                        String sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvance);
                        showAdvanceRequestErrorDialog(sErrorMessageForUser);
                    }
                }
                else
                {
                    // API server did not accept this ADVANCE Request.
                    if(response.errorBody() != null)
                    {
                        Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - callAdvanceRequest - onResponse() - response.errorBody() NOT NULL!");

                        // The error body contains details about the error reported by the response.
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, sAPIBaseUrl, null);

                        String sErrorMessageForUser;
                        if((sAPIErrorMessage != null) && (!sAPIErrorMessage.equalsIgnoreCase("")))
                        {
                            // API returned error message details that can help user know the root cause
                            // of the error that caused the current screen from not submitting a loan request
                            // correctly.
                            sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvancePartial, sAPIErrorMessage);
                        }
                        else
                        {
                            // Notify the user of a generalizable error message on why the ADVANCE request
                            // on this screen wasn't fully successful.
                            sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvance);
                        }

                        // Notify user that the ADVANCE request wasn't successful.
                        showAdvanceRequestErrorDialog(sErrorMessageForUser);
                    }
                    else
                    {
                        Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - callAdvanceRequest - onResponse() - response.errorBody() IS NULL!");

                        String sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvance);
                        showAdvanceRequestErrorDialog(sErrorMessageForUser);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseAdvanceRequest> call, Throwable throwable)
            {
                // onFailure means no HTTP response was processed, for example a network or
                // conversion error. The user only ever sees the generic message for this case.
                Log.e(sLOG_TAG, "submitAdvanceRequestOnline() - callAdvanceRequest - onFailure() - throwable: " + throwable.getMessage());

                // This is hidden here too, so that the content comes back even when no response
                // arrives.
                showOrHideProgressBar(false);

                String sErrorMessageForUser = getResources().getString(R.string.dgErrorRequestAdvance);
                showAdvanceRequestErrorDialog(sErrorMessageForUser);
            }
        });
    }


    /**
     * The function is how we open an activity for showing the user some text message or instructions
     * and assuring the user that the previous activity action was successfully concluded.
     */

    private void startSuccessMessageActivity()
    {
        // Open the success message screen for the ADVANCE that was requested.
        Intent nextActIntent = new Intent(this, ActivitySuccess.class);
        // Both the key and the value are plain strings. They must match what ActivitySuccess looks
        // for to choose the advance-request message.
        nextActIntent.putExtra(ZLFConstants.sINKEY_SUCCESS_MESSAGE_CODE, ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_REQUEST);
        startActivity(nextActIntent);
        // Finishing removes this screen from the back stack, so pressing back from the success
        // screen cannot return here and submit the same advance again.
        finish();
    }


    /**
     * The function ensures that the user is able to understand when the app is processing network requests unto
     * the storage online server.
     *
     * @param isShowProgressBar true to show the progress bar and hide the main content, false for the reverse.
     */

    private void showOrHideProgressBar(boolean isShowProgressBar)
    {
        // The progress bar and the main content are always opposite: one is VISIBLE while the
        // other is GONE.
        if(isShowProgressBar)
        {
            pbProgressBar.setVisibility(View.VISIBLE);
            lilayMainContentLayout.setVisibility(View.GONE);
        }
        else
        {
            pbProgressBar.setVisibility(View.GONE);
            lilayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The function takes the error message and shows it on the user dialog of choice for this app.
     *
     * @param errorMessage the error message that wants to be communicated to the user.
     */

    private void showAdvanceRequestErrorDialog(String errorMessage)
    {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        // This function can be used by many function so that this snippet handles the code for
        // showing a user error report if those classes point to this function for a particular
        // error message.

        // 01. Instantiate the Layout of the error dialog for this class.
        LayoutInflater dialogInflater = LayoutInflater.from(this);
        // The root is null because the dialog supplies its own parent once setView is applied.
        final View generalErrorDialogView = dialogInflater.inflate(R.layout.dg_general_error, null, false);

        // 02. Layout and design the dialog to contain options from the setup code above.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(generalErrorDialogView);
        // Back or an outside tap also closes the dialog, not only the okay button.
        dialogBuilder.setCancelable(true);

        // 03, Get the dialogInterface handler to the dialog.
        final AlertDialog adgError = dialogBuilder.create();
        // The dialog is shown before the text is set. This still works because
        // generalErrorDialogView is the same view instance that the dialog displays.
        adgError.show();

        // 04. Only replace the dialog text when there is an error message to show.
        if(!TextUtils.isEmpty(errorMessage))
        {
            // If the message is null or empty, the layout's default text stays in place.
            TextView txtErrorMessage = generalErrorDialogView.findViewById(R.id.txtGeneralErrorMessage);
            txtErrorMessage.setText(errorMessage);
        }

        Button btnErrorOkay = generalErrorDialogView.findViewById(R.id.btnGeneralErrorOkay);
        // Listens to any click of the dialog button by the user.
        btnErrorOkay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clkView)
            {
                adgError.dismiss(); // Closes the dialog and stops the user from interacting with it.
            }
        });
    }

}
