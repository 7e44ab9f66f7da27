package com.landalio.Farmer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestAdvancePayment;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvancePayment;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes an amount and a phone number, posts an MPESA payment for the advance passed in the intent,
 * then opens the success screen or shows an error dialog.
 */
public class ActivityAdvancePayment extends AppCompatActivity {

    //----------Class/API Variables---------
    private static final String sLOG_TAG = ActivityAdvancePayment.class.getSimpleName();
    private String sUserAccessToken;


    //----------Objects Variables---------
    private ZLFUtil clsZLFUtil;
    private Gson gson;
    private UserRead clsUserRead;
    private ModelAdvance clsAdvanceToPay;


    //----------UI Variables---------
    private ProgressBar pbProgressBar;
    private LinearLayout lilayMainContentLayout;

    private EditText edPaymentAmount;
    private EditText edPaymentPhoneNumber;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advance_payment);

        // Adjust padding for system bars on the ScrollView
        View scvMainContentView = this.findViewById(R.id.scvAdvancePayment);
        // Pads the ScrollView by the system bar insets so the form is not drawn under the status
        // or navigation bar. The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(scvMainContentView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //Setting the ActionBar properties
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getResources().getString(R.string.activity_advance_payment));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Receive the advance object passed by the previous activity
        this.clsAdvanceToPay = (ModelAdvance) this.getIntent().getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE);

        //Initialize all the UI and Objects related variables
        this.initializeVariablesAndUIObjects();
    }



    /**
     * The amount shown is the advance's remaining balance. If no advance was passed, the balance
     * text is left empty.
     */
    private void initializeVariablesAndUIObjects() {
        //Initialize the ZLF_Utils
        this.clsUserRead = new UserRead(this);
        this.clsZLFUtil = new ZLFUtil();
        this.gson = this.clsZLFUtil.codeToBuildGson();

        //Get the advance balance amount
        String sAdvanceBalanceAmountText = "";
        if (this.clsAdvanceToPay != null) {
            double dAdvanceBalanceAmount = this.clsAdvanceToPay.getAdvanceBalanceAmount();
            // The currency label and the formatted amount are joined with one space.
            sAdvanceBalanceAmountText = this.getResources().getString(R.string.sCurrencyKES) + " " + this.clsZLFUtil.codeToFormatMoneyValues(dAdvanceBalanceAmount);
        }

        //Initializing the UI Objects
        this.pbProgressBar = this.findViewById(R.id.pbAdvancePayment);
        this.lilayMainContentLayout = this.findViewById(R.id.lilayAdvancePaymentMainContent);

        //Binding the UI objects to fill the text
        TextView txtAdvanceBalanceAmount = this.findViewById(R.id.txtAdvancePaymentBalanceAmount);
        txtAdvanceBalanceAmount.setText(sAdvanceBalanceAmountText);

        //Call the helper method to read the user access token from local storage
        this.readUserDataRequiredForAPIRequests();

        //Initializing edit text
        this.edPaymentAmount = this.findViewById(R.id.edAdvancePaymentAmount);
        this.edPaymentPhoneNumber = this.findViewById(R.id.edAdvancePaymentPhoneNumber);

        //Initializing the Make Payment button
        Button btnMakeAdvancePayment = this.findViewById(R.id.btnAdvancePaymentMake);
        btnMakeAdvancePayment.setOnClickListener(this.clkAdvancePayment);
    }


    private void readUserDataRequiredForAPIRequests() {
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - CALLED!");

        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - Attempting to read User Access Data!");
        Bundle bunUserAccess = this.clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

        if (bunUserAccess != null) {
            // If no access bundle is found, the token stays null and later requests are built with
            // a null token.
            this.sUserAccessToken = bunUserAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
            // Only whether a token was found is logged, never its value.
            Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - sUserAccessToken present: " + (this.sUserAccessToken != null));
        }
    }


    private void initiateProcessToMakeAdvancePayment() {
        Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - Submitting Advance Payment!");

        //Show the progress bar
        this.showHideProgressBar(true);

        //read the form data
        String sLoanID = this.clsAdvanceToPay.getAdvanceTransactionNumber();
        // The phone number is normalised to start with 254 and no plus. The amount is sent exactly
        // as typed, as text; it is not parsed or checked as a number.
        String sPaymentPhoneNumber = this.clsZLFUtil.preparePhoneNumberToStartWith254NoPlus(this.edPaymentPhoneNumber.getText().toString());
        String sPaymentAmount = this.edPaymentAmount.getText().toString();

        //Create the ModelAPIRequestAdvancePayment and pack advance payment details into the object
        ModelAPIRequestAdvancePayment clsAPIRequest = new ModelAPIRequestAdvancePayment();
        clsAPIRequest.setLoan_id(sLoanID);
        // The payment channel is fixed. This screen offers no other channel.
        clsAPIRequest.setChannel(ZLFConstants.sADVANCE_DISBURSEMENT_TYPE_MPESA);
        clsAPIRequest.setPhone(sPaymentPhoneNumber);
        clsAPIRequest.setAmount(sPaymentAmount);
        Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - clsAPIRequest: " + this.gson.toJson(clsAPIRequest));

        //Retrieve an instance of the interface
        APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, this.sUserAccessToken).apiPOSTAdvancePayment(clsAPIRequest).enqueue(new Callback<ModelAPIResponseAdvancePayment>() {
            @Override
            public void onResponse(Call<ModelAPIResponseAdvancePayment> call, Response<ModelAPIResponseAdvancePayment> response) {
                // For a non-2xx response the body is null, so this log prints "null".
                Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - callAPIRequest - onResponse() - response Body: " + gson.toJson(response.body()));

                //IF the response is successful, proceed to read the response
                if (response.isSuccessful()) {
                    ModelAPIResponseAdvancePayment clsAPIResponse = response.body();

                    //IF the response body is not NULL, proceed to read the response further
                    if (clsAPIResponse != null) {

                        ModelAPIResponseAdvancePayment.ModelAPIResponseAdvancePaymentData clsResponseData = clsAPIResponse.getData();

                        //IF the response data is NOT NULL, proceed to read the attributes further
                        if (clsResponseData != null && clsResponseData.is_successful()) {
                            //IF the advance payment was successful, start the success message activity
                            startSuccessMessageActivity();
                        }

                        //ELSE the response data is NULL OR the payment was NOT successful
                        else {
                            //Show an error dialog to display the error message
                            String sErrorMessage = getResources().getString(R.string.dgErrorAdvancePayment);
                            showErrorDialog(sErrorMessage);
                        }
                    }

                    //ELSE the response body is NULL
                    else {
                        //Show an error dialog to display the error message
                        String sErrorMessage = getResources().getString(R.string.dgErrorAdvancePayment);
                        showErrorDialog(sErrorMessage);
                    }
                }

                //ELSE the response is NOT successful
                else {
                    //IF the response is NOT successful, but the error body is NOT NULL, proceed to read the error message from the error body using the codeToReadAPIErrorMessageFromResponseErrorBody()
                    if (response.errorBody() != null) {
                        Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - callAPIRequest - onResponse() - response.errorBody() NOT NULL!");

                        //Read the error message
                        String sErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);

                        //IF the error message is NOT NULL, then show it on the error dialog, ELSE show the default error message
                        //IF the error message is NULL or empty
                        if (sErrorMessage == null || sErrorMessage.equalsIgnoreCase("")) {
                            //Show an error dialog to display the error message
                            sErrorMessage = getResources().getString(R.string.dgErrorAdvancePayment);
                            showErrorDialog(sErrorMessage);
                        }

                        //ELSE the error message is NOT NULL and NOT empty
                        else {
                            //Show an error dialog to display the error message
                            sErrorMessage = getResources().getString(R.string.dgErrorAdvancePaymentPartial, sErrorMessage);
                            showErrorDialog(sErrorMessage);
                        }
                    }

                    //ELSE the response is NOT successful and the error body IS NULL
                    else {
                        Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - callAPIRequest - onResponse() - response.errorBody() IS NULL!");
                        String sErrorMessage = getResources().getString(R.string.dgErrorAdvancePayment);
                        showErrorDialog(sErrorMessage);
                    }
                }

                //Hide the progress bar
                showHideProgressBar(false);
            }

            @Override
            public void onFailure(Call<ModelAPIResponseAdvancePayment> call, Throwable throwable) {
                Log.e(sLOG_TAG, "initiateProcessToMakeAdvancePayment() - callAPIRequest - onFailure() - throwable: " + throwable.getMessage());

                //Hide the progress bar
                showHideProgressBar(false);

                String sErrorMessage = getResources().getString(R.string.dgErrorAdvancePayment);
                showErrorDialog(sErrorMessage);
            }
        });
    }




    //----------Custom Class Methods---------
    private boolean validateUserInput() {
        //IF the Payment Amount EditText is empty
        if (TextUtils.isEmpty(this.edPaymentAmount.getText())) {
            //Set an error indicating that the payment amount is empty
            this.edPaymentAmount.setError(this.getResources().getString(R.string.errNullAdvanceAmount));
            return false;
        }

        //IF the Payment Amount is not empty AND the Payment Phone Number is empty
        if (!TextUtils.isEmpty(this.edPaymentAmount.getText()) && TextUtils.isEmpty(this.edPaymentPhoneNumber.getText())) {
            //Set an error indicating that the payment phone number is empty
            this.edPaymentPhoneNumber.setError(this.getResources().getString(R.string.errNullPhoneNumber));
            return false;
        }

        //IF the Payment Amount AND the Payment Phone Number are NOT empty
        else {
            //Set the error of both to NULL
            this.edPaymentAmount.setError(null);
            this.edPaymentPhoneNumber.setError(null);
            return true;
        }
    }


    private void startSuccessMessageActivity() {
        Intent intentSuccessMessage = new Intent(this, ActivitySuccess.class);
        // The success screen chooses its message from this code string.
        intentSuccessMessage.putExtra(ZLFConstants.sINKEY_SUCCESS_MESSAGE_CODE, ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_PAYMENT);
        this.startActivity(intentSuccessMessage);
        // Finishing removes the payment form from the back stack, so Back does not return to the
        // filled form.
        this.finish();
    }


    /**
     * The progress bar and the main content are never visible at the same time. The form is hidden
     * while a request runs.
     */
    private void showHideProgressBar(boolean bIsShowProgressBar) {
        if (bIsShowProgressBar) {
            this.pbProgressBar.setVisibility(View.VISIBLE);
            this.lilayMainContentLayout.setVisibility(View.GONE);
        }

        else {
            this.pbProgressBar.setVisibility(View.GONE);
            this.lilayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showErrorDialog(String sErrorMessage) {
        //A reply that arrives after the user has left the screen shows no dialog: the window is gone
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        //Inflate the layout of the error dialog box
        View viewErrorDialog = LayoutInflater.from(this).inflate(R.layout.dg_general_error, null, false);

        //Build the dialog box using the builder
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setView(viewErrorDialog);
        // A cancelable dialog can also be closed with Back or by tapping outside it, without the
        // Okay button.
        builderDialog.setCancelable(true);

        final AlertDialog adgError = builderDialog.create();

        // The message view belongs to the inflated layout, so its text can still be set after
        // show().
        adgError.show();

        // An empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(sErrorMessage)) {
            //initialize a variable for our error message and set an error text if one is passed
            TextView txtErrorMessage = viewErrorDialog.findViewById(R.id.txtGeneralErrorMessage);
            txtErrorMessage.setText(sErrorMessage);
        }

        //Initialise the error's dialog box's button and set an onClickListener on it
        Button btnErrorOkay = viewErrorDialog.findViewById(R.id.btnGeneralErrorOkay);
        btnErrorOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adgError.dismiss();
            }
        });
    }




    //----------BTN Click Interface---------
    private final View.OnClickListener clkAdvancePayment = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //IF the user clicks the payment button, proceed to validate the user input, and if it is valid, call the code to initiate the payment process
            if (view.getId() == R.id.btnAdvancePaymentMake && validateUserInput()) {
                initiateProcessToMakeAdvancePayment();
            }
        }
    };
}
