/*
 * Collects an advance request (amount, payout account, who is paid, loan purpose and agreement to
 * terms), fetches the interest and fees for it, and passes everything to the confirmation screen.
 * onCreate reads the cooperative farmer from the intent and then sets up the form. The account and
 * who-to-pay dropdowns are filled from that farmer, the access token is read from local storage,
 * and the loan purposes are fetched with that token. On submit, the input is validated and the fee
 * API is called. A successful reply becomes a ModelAdvance, the form values are added to it, and
 * the confirmation activity is started before this screen finishes.
 */
package com.landalio.Farmer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterSPNAdvanceAccount;
import com.landalio.Farmer.Adapter.AdapterSPNAdvanceWhoToPay;
import com.landalio.Farmer.Adapter.AdapterSPNGeneric;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelAdvanceAccount;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelLoanPurpose;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvanceInterestFee;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseLoanPurpose;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAdvanceRequest extends AppCompatActivity
{
    private static final String sLOG_TAG = ActivityAdvanceRequest.class.getSimpleName();

    /**
     * Shared by both API clients and by the error-body reader, so both requests and the error
     * parsing use the same base address.
     */
    private static final String sAPI_BASE_ENDPOINT = ZLFConstants.sBASEURL_API_LANDALIO;


    //MISC
    private Gson gson;
    /**
     * Application context. It is used only to look up strings; the dialog and its inflater use the
     * activity instead, because an AlertDialog needs an activity window.
     */
    private Context coxContext;
    private UserRead clsUserRead;
    private ZLFUtil clsZLFUtil;


    //LAYOUT
    private LinearLayout lilayMainContentLayout;
    /**
     * Shown only while the main content layout is hidden, and the other way round;
     * showHideProgressBar is the only place that switches them.
     */
    private ProgressBar pbProgressBar;


    //USER ACCESS DATA: REQUIRED FOR API REQUESTS
    private String sUserAccessToken;


    //VIEW FORM: INPUT DATA
    private EditText edAdvanceRequestAmount;
    private EditText edAdvanceRequestReason;
    private CheckBox cboTermsOfUseAgreement;
    /**
     * Each item is a ModelAdvanceAccount. The one selected at submit time decides the disbursement
     * channel and account passed to the confirmation screen.
     */
    private Spinner spnAdvanceRequestAccounts;
    private Spinner spnWhoToPayAdvance;
    /**
     * This dropdown has no adapter until fetchLoanPurpose succeeds. Until then getSelectedItem()
     * returns null, which validation reports as a missing request reason.
     */
    private Spinner spnAdvanceRequestReason;


    //WHO TO PAY ADVANCE ENTITY: PERSONAL NAME AND COOPERATIVE (AS AT TIME OF REQUEST)
    private String sUserFullName;
    /**
     * Both labels are kept so that startActivityAdvanceRequestConfirm can map the label the user
     * picked back to the CUSTOMER or INSTITUTION value.
     */
    private String sCooperativeName;


    //MODEL OBJECTS
    private ModelUser clsUserSelectedCooperative;
    private ModelCustomer clsCreditCustomer;


    //LOAN PURPOSE REASONS FETCHED ONLINE
    private List<ModelLoanPurpose> lsFetchedLoanPurposes;


    /**
     * The intent extras must be read before initializeVariablesAndUIObjects, because both dropdown
     * fillers read clsUserSelectedCooperative.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_request);

        // The application context outlives this activity, so keeping it in a field does not hold
        // on to the screen.
        coxContext = getApplicationContext();

        //SETTING-UP THE TOOLBAR
        ActionBar actionBar = getSupportActionBar();
        // With a theme that has no action bar, both the title and the up arrow are skipped, and
        // onOptionsItemSelected never sees the home id.
        if (actionBar != null)
        {
            actionBar.setTitle(coxContext.getResources().getString(R.string.activity_advance_request));
            // The up arrow is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        //RE-INSTATING THE customer DATA FROM INCOMING INTENT
        Intent intentActivityIncomingIntent = getIntent();
        // A missing extra gives null here. In that case the account dropdown never gets an
        // adapter, and the who-to-pay dropdown falls back to the constant labels.
        clsUserSelectedCooperative = (ModelUser)intentActivityIncomingIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);
        clsCreditCustomer = (ModelCustomer)intentActivityIncomingIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_CREDIT_CUSTOMER);


        initializeVariablesAndUIObjects();
    }


    /**
     * The call order matters. The views must be found before the fillers use them. The token must
     * be read before fetchLoanPurpose, because that method does nothing without a token.
     */
    private void initializeVariablesAndUIObjects()
    {
        clsUserRead = new UserRead(this);
        clsZLFUtil = new ZLFUtil();

        // Used only to pretty-print response bodies into the log.
        gson= new GsonBuilder().setPrettyPrinting().create();


        //LAYOUT
        lilayMainContentLayout = findViewById(R.id.lilayAdvanceRequestMainContent);
        pbProgressBar = findViewById(R.id.pbAdvanceRequest);


        //VIEW FORM: INPUT DATA
        edAdvanceRequestAmount = findViewById(R.id.edAdvanceRequestAmount);
        edAdvanceRequestReason = findViewById(R.id.edAdvanceRequestPurpose);

        //HIDING THE REQUEST REASON TEXT INPUT UNTIL 'OTHER' IS SELECTED AS THE LOAN PURPOSE
        edAdvanceRequestReason.setEnabled(false);
        // GONE frees the field's space in the layout, and disabled blocks typing into it. The
        // request reason dropdown listener reverses both when the selected purpose is the "other"
        // constant.
        edAdvanceRequestReason.setVisibility(View.GONE);

        spnAdvanceRequestAccounts = findViewById(R.id.spnAdvanceRequestAccounts);
        spnWhoToPayAdvance = findViewById(R.id.spnAdvanceRequestWhoToPay);
        spnAdvanceRequestReason = findViewById(R.id.spnAdvanceRequestReason);


        //TERMS OF USE AGREEMENT TEXT FORMATTING AND CHECK-BOX INITIALIZATION
        String sAgreeTerms = getResources().getString(R.string.cboAgreeTermsOfUse);
        // Builds a styled copy of the terms text. The checkbox shows this copy instead of the
        // plain resource string.
        SpannableString ssbAgreeTerms = clsZLFUtil.codeToCustomizeText(
            sAgreeTerms,
            16,
            sAgreeTerms.length(),
            true,
            false,
            false,
            false,
            0.0F,
            true,
            Color.BLUE
        );

        cboTermsOfUseAgreement = findViewById(R.id.cboAdvanceRequestTermsOfUse);
        cboTermsOfUseAgreement.setText(ssbAgreeTerms);
        // The checkbox shares the submit listener, but that listener acts only on the submit
        // button id. The box toggles itself, and its state is read only during validation.
        cboTermsOfUseAgreement.setOnClickListener(clkAdvanceRequest);


        //SUBMIT BUTTON
        Button btnAdvanceRequestSubmit = findViewById(R.id.btnAdvanceRequestSubmit);
        btnAdvanceRequestSubmit.setOnClickListener(clkAdvanceRequest);


        //POPULATING SPINNER-VIEW DROPDOWNS
        populateAdvanceRequestAccounts();
        // Also fills sUserFullName and sCooperativeName, which the confirm step compares against
        // later.
        populateWhoToPayAdvanceDropdown();


        //READING IN USER DATA FOR API REQUESTS
        readUserDataRequiredForAPIRequests();


        //FETCHING ADVANCE LOAN PURPOSE BORROWING REASONS FROM API
        fetchLoanPurpose();


        // Logs only whether the cooperative model arrived, not its contents.
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
    }


    /**
     * Without a cooperative user this method sets no adapter. The dropdown then has no selected
     * item, and validation stops at the missing payment account.
     */
    private void populateAdvanceRequestAccounts()
    {
        Log.e(sLOG_TAG, "populateAdvanceRequestAccounts() - CALLED!");


        if (clsUserSelectedCooperative != null)
        {
            ModelAdvanceAccount clsAdvanceAccountBank;
            ModelAdvanceAccount clsAdvanceAccountMpesa;

            String sUserBankName = clsUserSelectedCooperative.getsUserBankName();
            String sUserBankAccountName = clsUserSelectedCooperative.getsUserBankAccountName();
            String sUserBankAccountNumber = clsUserSelectedCooperative.getsUserBankAccountNumber();
            String sUserMpesaPhoneNumber = clsUserSelectedCooperative.getsUserPhoneNumber();


            //STARTING WITH BANK ACCOUNT
            if (sUserBankAccountName != null && !sUserBankAccountName.equalsIgnoreCase("") &&
                    sUserBankAccountNumber != null && !sUserBankAccountNumber.equalsIgnoreCase(""))
            {
                //BANK ACCOUNT OBJECT
                clsAdvanceAccountBank = new ModelAdvanceAccount();
                // A bank entry is built only when both the account name and the account number are
                // non-empty. The bank name itself may be empty or null.
                clsAdvanceAccountBank.setsUserAccountType(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.BANK.toString());
                clsAdvanceAccountBank.setsUserBankName(sUserBankName);
                clsAdvanceAccountBank.setsUserBankAccountName(sUserBankAccountName);
                clsAdvanceAccountBank.setsUserBankAccountNumber(sUserBankAccountNumber);
            }
            else
            {
                clsAdvanceAccountBank = null;
            }



            //THEN WE HANDLE THE MPESA ACCOUNT
            if (sUserMpesaPhoneNumber != null && !sUserMpesaPhoneNumber.equalsIgnoreCase(""))
            {
                String sUserAccountFullName = clsUserSelectedCooperative.getsUserFirstName() + " " + clsUserSelectedCooperative.getsUserLastName();

                //MPESA ACCOUNT OBJECT
                clsAdvanceAccountMpesa = new ModelAdvanceAccount();
                // The type is stored as the enum's string. startActivityAdvanceRequestConfirm
                // compares against that same string to pick the channel constant.
                clsAdvanceAccountMpesa.setsUserAccountType(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.MPESA.toString());
                clsAdvanceAccountMpesa.setsUserBankAccountName(sUserAccountFullName);
                clsAdvanceAccountMpesa.setsUserPhoneNumber(sUserMpesaPhoneNumber);
            }
            else
            {
                clsAdvanceAccountMpesa = null;
            }


            //COLLECTION FOR THE ACCOUNTS: ONLY THE MPESA ACCOUNT IS OFFERED
            ArrayList<ModelAdvanceAccount> lsAdvanceAccounts = new ArrayList<>();
            // With no phone number the list stays empty. The dropdown then shows nothing and
            // getSelectedItem() returns null, so submission is rejected.
            if (clsAdvanceAccountMpesa != null) { lsAdvanceAccounts.add(clsAdvanceAccountMpesa); }


            //ADVANCE ACCOUNT ADAPTER
            AdapterSPNAdvanceAccount adpSPNAdvanceAccounts = new AdapterSPNAdvanceAccount(this, android.R.layout.simple_dropdown_item_1line, lsAdvanceAccounts);
            spnAdvanceRequestAccounts.setAdapter(adpSPNAdvanceAccounts);
        }
    }


    /**
     * Position 0 is always the farmer and position 1 the cooperative. For first name A and last
     * name B, the first label reads "(Myself) A B".
     */
    private void populateWhoToPayAdvanceDropdown()
    {
        sUserFullName = "";
        sCooperativeName = "";


        if (clsUserSelectedCooperative != null)
        {
            sUserFullName = "(Myself) " + clsUserSelectedCooperative.getsUserFirstName() + " " + clsUserSelectedCooperative.getsUserLastName();
            sCooperativeName = clsUserSelectedCooperative.getsUserCooperativeName();
        }
        else
        {
            // Without a user, fixed constant labels are used. These still map correctly in the
            // confirm step, because the fields hold the same strings the adapter shows.
            sUserFullName = ZLFConstants.sADVANCE_WHO_TO_PAY_SELF;
            sCooperativeName = ZLFConstants.sADVANCE_WHO_TO_PAY_INSTITUTION;
        }


        // The fields hold the same strings as the adapter array. A null cooperative name stays
        // null and never matches in the later equalsIgnoreCase check.
        String[] sArrWhoToPay = {sUserFullName, sCooperativeName};
        AdapterSPNAdvanceWhoToPay adpSPNWhoToPay = new AdapterSPNAdvanceWhoToPay(this, android.R.layout.simple_dropdown_item_1line, sArrWhoToPay);
        spnWhoToPayAdvance.setAdapter(adpSPNWhoToPay);
    }


    /**
     * The adapter and the listener both use fetchedLoanPurposes. A spinner position therefore
     * indexes the same model that is displayed.
     */
    private void populateAdvanceRequestReasonDropdown(final List<ModelLoanPurpose> fetchedLoanPurposes)
    {
        AdapterSPNGeneric adpSPNGeneric = new AdapterSPNGeneric<>(this, fetchedLoanPurposes, ZLFConstants.sSPINNER_CODE_LOAN_PURPOSE);
        spnAdvanceRequestReason.setAdapter(adpSPNGeneric);


        //SETTING ITEM-SELECTED LISTENER TO THE DROPDOWN
        spnAdvanceRequestReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentSpinner, View vwSelectedItem, int iPositionSelected, long lId)
            {
                // The spinner position indexes the same list the adapter was built from, so no
                // lookup by id is needed.
                ModelLoanPurpose clsFetchedSelectedLoanPurpose = fetchedLoanPurposes.get(iPositionSelected);

                // Only the "other" purpose shows the free-text reason. Any other choice hides it
                // again, but the text already typed stays in the field.
                if (clsFetchedSelectedLoanPurpose.getLoanPurposeName().equalsIgnoreCase(ZLFConstants.sADVANCE_REQUEST_REASON_OTHER))
                {
                    edAdvanceRequestReason.setEnabled(true);
                    edAdvanceRequestReason.setVisibility(View.VISIBLE);
                }
                else
                {
                    edAdvanceRequestReason.setEnabled(false);
                    edAdvanceRequestReason.setVisibility(View.GONE);
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
    }


    /**
     * If the storage read returns null, sUserAccessToken stays null. fetchLoanPurpose then skips
     * the request, and the reason dropdown stays empty.
     */
    private void readUserDataRequiredForAPIRequests()
    {
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - CALLED!");


        //READING THE USER ACCESS DATA FROM LOCAL STORAGE
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - Attempting to read User Access Data!");
        // The bundle is read by the string keys below. A missing key gives null from
        // Bundle.getString.
        Bundle bunReadUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        if (bunReadUserAccessData != null)
        {
            sUserAccessToken = bunReadUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
            String sUserNationalId = bunReadUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);

            // The token and the national ID are logged only as present or null.
            Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - sUserAccessToken: " + (sUserAccessToken != null ? "[REDACTED]" : "null") + "              sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));
        }
    }


    /**
     * A request is sent only when the device is online and a non-empty token exists. Otherwise
     * nothing happens, no message is shown, and the reason dropdown stays without an adapter.
     */
    private void fetchLoanPurpose()
    {
        Log.e(sLOG_TAG, "fetchLoanPurpose() - Fetching borrowing reasons from API!");


        //CHECKING FOR INTERNET CONNECTIVITY
        boolean bInternetConnectivityAvailable = clsZLFUtil.codeToCheckForInternetConnectivity(ActivityAdvanceRequest.this);
        if (bInternetConnectivityAvailable)
        {
            Log.e(sLOG_TAG, "fetchLoanPurpose() - Internet Connectivity AVAILABLE!");


            //MAKING SURE WE HAVE THE USER'S ACCESS TOKEN
            if (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
            {
                //SHOWING THE PROGRESS BAR ONLY WHILE THE REQUEST RUNS: OFFLINE OR WITHOUT A TOKEN THE FORM STAYS IN VIEW
                showHideProgressBar(true);


                /***********************
                 EXECUTING - API - CALL
                 ***********************/
                APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPI_BASE_ENDPOINT, sUserAccessToken)
                    .apiGETLoanPurpose()
                    .enqueue(new Callback<ModelAPIResponseLoanPurpose>()
                    {
                        @Override
                        public void onResponse(Call<ModelAPIResponseLoanPurpose> call, Response<ModelAPIResponseLoanPurpose> response)
                        {
                            // Logs the parsed body, which is null for an unsuccessful HTTP status.
                            Log.e(sLOG_TAG, "fetchLoanPurpose() - callAPIRequest - onResponse() - response Body: " + gson.toJson(response.body()));


                            // A non-2xx reply, an empty body, success=false or an empty data list
                            // all leave the dropdown unfilled without any dialog. Only a transport
                            // failure shows an error.
                            if (response.isSuccessful())
                            {
                                ModelAPIResponseLoanPurpose clsAPIResponse = response.body();
                                // Both the HTTP status and the body's own success flag must pass
                                // before the data is used.
                                if (clsAPIResponse != null && clsAPIResponse.isSuccess())
                                {
                                    List<ModelAPIResponseLoanPurpose.ModelAPIResponseLoanPurposeData> lsAPIResponseLoanPurposesData = clsAPIResponse.getData();

                                    if (lsAPIResponseLoanPurposesData != null && !lsAPIResponseLoanPurposesData.isEmpty())
                                    {
                                        // A fresh list replaces any earlier one. The same instance
                                        // goes to the adapter, so spinner positions match indexes
                                        // in lsFetchedLoanPurposes.
                                        lsFetchedLoanPurposes = new ArrayList<>();
                                        for (ModelAPIResponseLoanPurpose.ModelAPIResponseLoanPurposeData clsFetchedLoanPurpose: lsAPIResponseLoanPurposesData)
                                        {
                                            ModelLoanPurpose clsModelLoanPurpose = new ModelLoanPurpose();
                                            // Only the id and the name are copied. Those are the
                                            // two values the confirm step sends on.
                                            clsModelLoanPurpose.setLoanPurposeId(clsFetchedLoanPurpose.getId());
                                            clsModelLoanPurpose.setLoanPurposeName(clsFetchedLoanPurpose.getName());

                                            lsFetchedLoanPurposes.add(clsModelLoanPurpose);
                                        }


                                        //POPULATING LOAN PURPOSE DROPDOWN
                                        populateAdvanceRequestReasonDropdown(lsFetchedLoanPurposes);
                                    }
                                }
                            }


                            //HIDING THE PROGRESS BAR IN ALL CASES
                            showHideProgressBar(false);
                        }

                        // Called when no HTTP reply arrives at all (for example, a network error).
                        // The form is restored, and a dialog explains that the request failed.
                        @Override
                        public void onFailure(Call<ModelAPIResponseLoanPurpose> call, Throwable throwable)
                        {
                            Log.e(sLOG_TAG, "fetchLoanPurpose() - callAPIRequest - onFailure() - throwable: " + throwable.getMessage());



                            //HIDING THE PROGRESS BAR
                            showHideProgressBar(false);


                            // Reuses the advance request error text rather than a loan purpose
                            // message.
                            String sLoanPurposeErrorMessage = coxContext.getResources().getString(R.string.dgErrorRequestAdvance);
                            showErrorDialog(sLoanPurposeErrorMessage);
                        }
                    }
                );
            }
        }
    }


    /**
     * Called only after codeToValidateUserInput passes. A selected account exists only when
     * clsUserSelectedCooperative was non-null, so the farmer code lookup below relies on that.
     */
    private void fetchAdvanceInterestAndFeesOnline()
    {
        String sUserFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
        String sAdvanceRequestAmount = edAdvanceRequestAmount.getText().toString();
        // The validation pattern guarantees this parses. For example, "150." gives 150.0 and ".5"
        // gives 0.5.
        double dbAdvanceRequestAmount = Double.parseDouble(sAdvanceRequestAmount);


        Log.e(sLOG_TAG, "fetchAdvanceInterestAndFeesOnline() - Fetching Advance Interest & Fees ONLINE!");


        //SHOWING THE PROGRESS BAR
        showHideProgressBar(true);


        /***************************************
         EXECUTING - API - CALL - ADVANCE FEES
         ***************************************/

        APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPI_BASE_ENDPOINT, sUserAccessToken)
            .apiGETFarmerAdvanceInterestAndCharges(sUserFarmerCode, dbAdvanceRequestAmount)
            .enqueue(new Callback<ModelAPIResponseAdvanceInterestFee>()
            {
                @Override
                public void onResponse(Call<ModelAPIResponseAdvanceInterestFee> call, Response<ModelAPIResponseAdvanceInterestFee> response)
                {
                    // For a failed status, body() is null, so the log shows null rather than the
                    // error text.
                    Log.e(sLOG_TAG, "fetchAdvanceInterestAndFeesOnline() - callAdvanceInterestFeesRequest - onResponse() - response Body: " + gson.toJson(response.body()));



                    //HIDING THE PROGRESS BAR
                    showHideProgressBar(false);



                    if (response.isSuccessful())
                    {
                        ModelAPIResponseAdvanceInterestFee clsAPIResponse = response.body();
                        if (clsAPIResponse != null && clsAPIResponse.isSuccess())
                        {
                            // The data object supplies only the fee side: due date, rate,
                            // interest, charges and total. The request side is added in
                            // startActivityAdvanceRequestConfirm.
                            ModelAPIResponseAdvanceInterestFee.ModelAPIResponseAdvanceInterestFeeData clsAdvanceFeesData = clsAPIResponse.getData();
                            String sAdvanceLoanDueDate = clsAdvanceFeesData.getDue_date();
                            double dbAdvanceLoanInterestRate = clsAdvanceFeesData.getInterest_rate();
                            double dbAdvanceLoanInterestAmount = clsAdvanceFeesData.getInterest();
                            double dbAdvanceLoanCharges = clsAdvanceFeesData.getCharges();
                            double dbAdvanceLoanTotalAmountPayable = clsAdvanceFeesData.getTotal_amount();


                            ModelAdvance clsAdvanceFees = new ModelAdvance();
                            clsAdvanceFees.setAdvanceDateDue(sAdvanceLoanDueDate);
                            clsAdvanceFees.setAdvanceInterestRate(dbAdvanceLoanInterestRate);
                            clsAdvanceFees.setAdvanceInterestAmount(dbAdvanceLoanInterestAmount);
                            clsAdvanceFees.setAdvanceChargesAmount(dbAdvanceLoanCharges);
                            clsAdvanceFees.setAdvanceTotalPayableAmount(dbAdvanceLoanTotalAmountPayable);

                            // The new ModelAdvance holds only the fee fields here. The form values
                            // are added before the confirmation screen starts.
                            startActivityAdvanceRequestConfirm(clsAdvanceFees);
                        }
                        else
                        {
                            //RESPONSE BODY MISSING OR NOT SUCCESSFUL
                            String sAdvanceInterestAndFeesErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvanceFees);
                            showErrorDialog(sAdvanceInterestAndFeesErrorMessage);
                        }
                    }
                    else
                    {
                        // Error replies are handled in three ways: with a readable server message,
                        // with an unreadable or empty one, or with no error body at all. The last
                        // two show the same generic text.
                        if (response.errorBody() != null)
                        {
                            Log.e(sLOG_TAG, "fetchAdvanceInterestAndFeesOnline() - callAdvanceInterestFeesRequest - onResponse() - response.errorBody() NOT NULL!");

                            //WE GO AND READ THE ERROR BODY TO SEE WHAT ARE SAYING
                            String sAPIErrorBodyMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, sAPI_BASE_ENDPOINT, null);

                            // A null or empty message falls back to the generic fee error, so the
                            // dialog never shows a blank server part.
                            if (sAPIErrorBodyMessage == null || sAPIErrorBodyMessage.equalsIgnoreCase(""))
                            {
                                //HAD A PROBLEM READING THE MESSAGE IF ANY IN THE ERROR BODY
                                String sAdvanceInterestAndFeesErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvanceFees);
                                showErrorDialog(sAdvanceInterestAndFeesErrorMessage);
                            }
                            else
                            {
                                //THERE WAS A PARTIAL MESSAGE. ADDING IT TO THE STANDARD ERROR CONSTANT
                                String sAdvanceInterestAndFeesErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvanceFeesPartial, sAPIErrorBodyMessage);
                                // The server text is passed as the format argument of the
                                // partial-error string resource.
                                showErrorDialog(sAdvanceInterestAndFeesErrorMessage);
                            }
                        }
                        else
                        {
                            Log.e(sLOG_TAG, "fetchAdvanceInterestAndFeesOnline() - callAdvanceInterestFeesRequest - onResponse() - response.errorBody() IS NULL!");

                            String sAdvanceInterestAndFeesErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvanceFees);
                            showErrorDialog(sAdvanceInterestAndFeesErrorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelAPIResponseAdvanceInterestFee> call, Throwable throwable)
                {
                    // No reply was received at all. After logging, this is handled the same as an
                    // error reply without a body.
                    Log.e(sLOG_TAG, "fetchAdvanceInterestAndFeesOnline() - callAdvanceInterestFeesRequest - onFailure() - throwable: " + throwable.getMessage());



                    //HIDING THE PROGRESS BAR
                    showHideProgressBar(false);


                    String sAdvanceInterestAndFeesErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvanceFees);
                    showErrorDialog(sAdvanceInterestAndFeesErrorMessage);
                }
            });
    }


    /**
     * Fills the request side of clsAdvance from the current form state, then starts the
     * confirmation screen and finishes this one. Back from the confirmation screen therefore does
     * not return here.
     */
    private void startActivityAdvanceRequestConfirm(ModelAdvance clsAdvance)
    {
        //ACTIVITY OBJECTS AND DATA
        String sAdvanceRequestAmount = edAdvanceRequestAmount.getText().toString();
        // Read again rather than passed in. The form is hidden while the fee request runs, so the
        // text still matches the amount that was priced.
        double dbAdvanceRequestAmount = Double.parseDouble(sAdvanceRequestAmount);


        //ROW DATA FROM THE PAYMENT ACCOUNT SPINNERVIEW. WE NEED TO EXTRACT THE RELEVANT DATA FROM THE CONTENT
        ModelAdvanceAccount clsSelectedAdvanceAccount;
        // The cast relies on the account adapter holding ModelAdvanceAccount items, which
        // populateAdvanceRequestAccounts guarantees.
        clsSelectedAdvanceAccount = (ModelAdvanceAccount)spnAdvanceRequestAccounts.getSelectedItem();

        String sAdvanceDisbursementChannel = null;
        String sAdvanceDisbursementAccount = null;

        // The type string comes from the enum, but the channel sent on is a fixed constant. The two
        // are kept separate.
        if (clsSelectedAdvanceAccount != null && clsSelectedAdvanceAccount.getsUserAccountType().equalsIgnoreCase(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.BANK.toString()))
        {
            sAdvanceDisbursementAccount = clsSelectedAdvanceAccount.getsUserBankAccountNumber();
            sAdvanceDisbursementChannel = ZLFConstants.sADVANCE_DISBURSEMENT_TYPE_BANK;
        }
        // The two checks are independent, and a type string matches at most one of them. With
        // neither match, the channel and the account stay null.
        if (clsSelectedAdvanceAccount != null && clsSelectedAdvanceAccount.getsUserAccountType().equalsIgnoreCase(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.MPESA.toString()))
        {
            sAdvanceDisbursementAccount = clsSelectedAdvanceAccount.getsUserPhoneNumber();
            sAdvanceDisbursementChannel = ZLFConstants.sADVANCE_DISBURSEMENT_TYPE_MPESA;
        }


        //WHOM TO PAY ADVANCE TO
        String sAdvanceWhoToPay = spnWhoToPayAdvance.getSelectedItem().toString();
        // The selected label is compared against the two labels stored when the dropdown was
        // filled. "(Myself) A B" becomes the CUSTOMER string. If neither label matches, the label
        // text itself is sent on.
        if (sAdvanceWhoToPay.equalsIgnoreCase(sUserFullName))
        {
            //ADVANCE IS PAID TO THE INDIVIDUAL FARMER: MYSELF
            sAdvanceWhoToPay = ZLFConstants.enumADVANCE_WHO_TO_PAY.CUSTOMER.toString();
        }
        // Runs after the first check has possibly replaced the value with the CUSTOMER string, so
        // a cooperative match can only come from the original label.
        if (sAdvanceWhoToPay.equalsIgnoreCase(sCooperativeName))
        {
            //ADVANCE IS PAID TO THE FARMERS COOPERATIVE
            sAdvanceWhoToPay = ZLFConstants.enumADVANCE_WHO_TO_PAY.INSTITUTION.toString();
        }


        //LOAN PURPOSE: REASON FOR FETCHING THE ADVANCE
        long lngLoanPurposeId = 0;
        String sAdvanceRequestReason =  "";
        // Without fetched purposes, the id stays 0 and the reason stays empty. In practice
        // validation already rejects an empty reason dropdown.
        if (lsFetchedLoanPurposes != null && !lsFetchedLoanPurposes.isEmpty())
        {
            // Validation has already confirmed a selected item, so this is a real index and not
            // Spinner.INVALID_POSITION.
            int iPositionSelectedLoanPurpose = spnAdvanceRequestReason.getSelectedItemPosition();
            ModelLoanPurpose clsSelectedLoanPurpose = lsFetchedLoanPurposes.get(iPositionSelectedLoanPurpose);

            lngLoanPurposeId = clsSelectedLoanPurpose.getLoanPurposeId();
            // A normal purpose is sent by its name alone. The "other" purpose with typed text T
            // becomes "<other name> - T", so the free text travels with the label.
            sAdvanceRequestReason = (!clsSelectedLoanPurpose.getLoanPurposeName().equalsIgnoreCase(ZLFConstants.sADVANCE_REQUEST_REASON_OTHER))? clsSelectedLoanPurpose.getLoanPurposeName(): (clsSelectedLoanPurpose.getLoanPurposeName() + " - " + edAdvanceRequestReason.getText().toString());
        }


        //ADDING THE INPUT DATA INTO THE PREVIOUS ADVANCE FEES OBJECT RECEIVED FROM THE ONLINE FETCH
        clsAdvance.setAdvanceRequestedAmount(dbAdvanceRequestAmount);
        clsAdvance.setAdvanceDisbursementChannel(sAdvanceDisbursementChannel);
        clsAdvance.setAdvanceDisbursementAccount(sAdvanceDisbursementAccount);
        clsAdvance.setAdvanceWhoToPay(sAdvanceWhoToPay);
        clsAdvance.setAdvanceRequestReason(sAdvanceRequestReason);
        clsAdvance.setAdvanceRequestReasonId(lngLoanPurposeId);


        //LAUNCHING THE CONFIRMATION ACTIVITY PASSING IN THE REQUIRED MODEL OBJECT
        Intent intentAdvanceRequest = new Intent(ActivityAdvanceRequest.this, ActivityAdvanceRequestConfirm.class);
        // The confirmation screen receives both the completed advance and the same cooperative
        // farmer model this screen was started with.
        intentAdvanceRequest.putExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE, clsAdvance);
        intentAdvanceRequest.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(intentAdvanceRequest);


        //FINISHING THIS ACTIVITY
        finish();
    }


    /**
     * Skipping the dialog here matters because a reply can arrive after finish(), and showing a
     * dialog on a finished activity's window fails.
     */
    private void showErrorDialog(String sErrorDialogMessage)
    {
        //A REPLY THAT ARRIVES AFTER THE USER HAS LEFT THE SCREEN SHOWS NO DIALOG: THE WINDOW IS GONE
        if (isFinishing() || isDestroyed())
        {
            return;
        }


        //INFLATING AND INITIALIZING THE ERROR DIALOG VIEW
        View vwErrorDialog = LayoutInflater.from(ActivityAdvanceRequest.this).inflate(R.layout.dg_general_error, null, false);


        /*****************************************************
         ALERT DIALOG BUILDER AND SETTING THE INFLATED VIEW
         *****************************************************/
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(ActivityAdvanceRequest.this);
        dlgBuilder.setView(vwErrorDialog);
        // A cancelable dialog can also be closed with back or by tapping outside it, as well as
        // with the OK button.
        dlgBuilder.setCancelable(true);


        //CREATING AND SHOWING THE ERROR DIALOG
        final AlertDialog adgError = dlgBuilder.create();
        // The dialog is shown before the text is set. This still works because the TextView is the
        // same inflated view the dialog displays.
        adgError.show();


        //SETTING-UP THE DIALOG MESSAGE
        if (!TextUtils.isEmpty(sErrorDialogMessage))
        {
            // An empty or null message leaves the layout's default text in place.
            TextView txtMessage = vwErrorDialog.findViewById(R.id.txtGeneralErrorMessage);
            txtMessage.setText(sErrorDialogMessage);
        }


        //OK-BUTTON INSTANTIATION AND INITIALIZATION
        Button btnCloseDialog = vwErrorDialog.findViewById(R.id.btnGeneralErrorOkay);
        btnCloseDialog.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    //DISMISSING THE DIALOG
                    adgError.dismiss();
                }
            }
        );
    }


    /**
     * Switches between the form and the progress bar, so the user cannot edit or resubmit while a
     * request runs.
     */
    private void showHideProgressBar(boolean bShowProgressBar)
    {
        if (bShowProgressBar)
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
     * The checks run in order and the first failure wins, so the user sees one problem at a time.
     * Field problems appear as inline errors; selection and agreement problems appear as dialogs.
     */
    private boolean codeToValidateUserInput()
    {
        // The amount must be there and read as a number, as the fee request parses it: a lone
        // decimal point passes the keyboard, not the parse.
        if (TextUtils.isEmpty(edAdvanceRequestAmount.getText()) || !edAdvanceRequestAmount.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+"))
        {
            // The pattern must match the whole string. "150", "150." and ".5" pass; "", ".", "-5"
            // and "1,000" fail.
            edAdvanceRequestAmount.setError(getResources().getString(R.string.errNullAdvanceAmount));
            return false;
        }
        else if (spnAdvanceRequestAccounts.getSelectedItem() == null)
        {
            // Null when the account list was never set or is empty, that is, without a cooperative
            // user or without a phone number.
            showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedPaymentAccount));
            return false;
        }
        else if (spnWhoToPayAdvance.getSelectedItem() == null)
        {
            showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedWhoToPay));
            return false;
        }
        else if (spnAdvanceRequestReason.getSelectedItem() == null)
        {
            // Null while the loan purposes have not loaded, for example offline, without a token,
            // or after an empty reply.
            showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedRequestReason));
            return false;
        }
        else if (spnAdvanceRequestReason.getSelectedItem().toString().equalsIgnoreCase(ZLFConstants.sADVANCE_REQUEST_REASON_SELECT))
        {
            // Compares the item's toString() with the placeholder constant, so a placeholder entry
            // counts as no choice.
            showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedRequestReason));
            return false;
        }
        else if (((ModelLoanPurpose) spnAdvanceRequestReason.getSelectedItem()).getLoanPurposeName().equalsIgnoreCase(ZLFConstants.sADVANCE_REQUEST_REASON_OTHER) && TextUtils.isEmpty(edAdvanceRequestReason.getText()))
        {
            // The cast assumes that the reason adapter holds ModelLoanPurpose items, as
            // populateAdvanceRequestReasonDropdown sets up. Free text is required only for the
            // "other" purpose.
            edAdvanceRequestReason.setError(getResources().getString(R.string.errNullAdvanceRequestReason));
            return false;
        }
        else if (!cboTermsOfUseAgreement.isChecked())
        {
            showErrorDialog(coxContext.getResources().getString(R.string.errNotAgreeTermsOfUse));
            return false;
        }
        else
        {
            // Clears inline errors left by earlier failed attempts once everything passes.
            edAdvanceRequestAmount.setError(null);
            edAdvanceRequestReason.setError(null);

            return true;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem miMenuItemSelected)
    {
        switch (miMenuItemSelected.getItemId())
        {
            case android.R.id.home:
            {
                // The toolbar up arrow behaves like the system back action.
                onBackPressed();
                return true;
            }

            default: { return super.onOptionsItemSelected(miMenuItemSelected);}
        }
    }


    /**
     * A field initializer, so it exists before onCreate attaches it to the checkbox and the submit
     * button.
     */
    private final View.OnClickListener clkAdvanceRequest = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The checkbox shares this listener, so the id check keeps a checkbox click from
            // submitting.
            if (view.getId() == R.id.btnAdvanceRequestSubmit)
            {
                // A fee request is sent only when every check passes. Otherwise the validator has
                // already shown the reason.
                if (codeToValidateUserInput())
                {
                    //FETCHING ADVANCE INTEREST AND FEES ONLINE
                    fetchAdvanceInterestAndFeesOnline();
                }
            }
        }
    };
}
