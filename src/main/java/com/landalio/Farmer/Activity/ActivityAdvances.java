package com.landalio.Farmer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterVPRAdvances;
import com.landalio.Farmer.Interfaces.InterfaceAdvancesList;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* Activity to show the farmer Advances currently available i.e.

1.  PENDING:
    This is a tab showing the advances the farmer has initiated by requesting from the cooperative but
    the cooperative has not yet processed them.

2.  ACTIVE:
    This displays the active advances requested by the farmer, with the progress on
    each advance
    (if its partially paid, or its not paid at all) displayed.

3.  PAID:
    The paid advances will be displayed in this tab

4.  DEFAULT:
    The defaulted advances will be displayed in this tab

 */

public class ActivityAdvances extends AppCompatActivity implements InterfaceAdvancesList
{
    // Debug TAG labels
    private static final String sLOG_TAG = "ActivityAdvances";

    // Base endpoint of the API
    private static final String sAPI_BASE_ENDPOINT = ZLFConstants.sBASEURL_API_LANDALIO;

    // In-Class variables
    private Context coxContext;

    // UI Reference objects
    private ViewPager2 vprAdvances;

    // Data objects
    // Network communication parameters
    private String sUserAccessToken;

    // Utility objects
    private UserRead clsUserRead;
    private ZLFUtil clsZLFUtil;

    // Auth Login Details objects
    // User objects
    // Mini User model object used to represent the selected Cooperative
    private ModelUser clsUserSelectedCooperative;

    /**
     * Layout inflation must precede initializeVariablesAndUIObjects(), which looks up views by id.
     */
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advances);

        // This is the application context, so it is used only for resource lookups. Dialogs and
        // intents use ActivityAdvances.this, because an AlertDialog needs an activity context.
        coxContext = this.getApplicationContext();

        // Set Activity Action Bar title and enable Back arrow of the Action Bar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar. The title and back
        // arrow are then skipped.
        if(actionBar != null)
        {
            actionBar.setTitle(coxContext.getResources().getString(R.string.activity_advances));
            // The back arrow sends android.R.id.home, which onOptionsItemSelected() turns into a
            // back press.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Tabs, pager and the selected cooperative are all set up here. Nothing is fetched until a
        // fragment calls fetchAdvances().
        initializeVariablesAndUIObjects();

    }// End of the onCreate() method


    // Method used to initialize variables and UI objects references
    private void initializeVariablesAndUIObjects()
    {
        // Initialize variables and UI object references
        // Use this method to initialize class In-Class variables

        clsUserRead = new UserRead(ActivityAdvances.this);
        // ZLFUtil supplies the connectivity check used before each request.
        clsZLFUtil = new ZLFUtil();


        // Works with AdapterVPRAdvances to get Tab Layout associated with View Pager
        TabLayout tayAdvancesTabs = findViewById(R.id.tablayAdvances);
        // GRAVITY_FILL spreads the tabs across the full width of the TabLayout.
        tayAdvancesTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // Read data object sent from the user's activity Item Selection, before the pager adapter
        // hands it to the tab pages
        clsUserSelectedCooperative = (ModelUser) this.
                getIntent().
                getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);

        // Only whether the cooperative came in is logged, never its personal data.
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: "
                + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));

        // UI Elements - Advances items View Pager - This contains Advances list items
        final AdapterVPRAdvances clsAdapterVPRAdvances = new AdapterVPRAdvances(this,
                tayAdvancesTabs.getTabCount(), clsUserSelectedCooperative);

        // The adapter's page count comes from the tabs declared in the layout. Adding or removing
        // a tab in XML also changes the number of pages.
        vprAdvances = findViewById(R.id.vprAdvances);
        vprAdvances.setAdapter(clsAdapterVPRAdvances);

        // Selecting a tab moves the pager to the same index. This relies on tab and page positions
        // being identical.
        tayAdvancesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Get the position of the selected tab and set this on the ViewPager2
                vprAdvances.setCurrentItem(tab.getPosition());

            }// End of the onTabSelected(TabLayout.Tab tab) method

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }// End of the onTabUnselected(TabLayout.Tab tab) method

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }// End of the onTabReselected(TabLayout.Tab tab) method
        });

        // Method below is used to link the Tabs to the corresponding ViewPager2 pages
        // Use this method when using the ViewPager adapter FragmentStateAdapter
        // Sets text to each tab
        new TabLayoutMediator(tayAdvancesTabs, vprAdvances,true,true,
                new TabLayoutMediator.TabConfigurationStrategy()
        {
            // The mediator was built with autoRefresh and smoothScroll both true, so tabs are
            // rebuilt whenever the adapter's data changes. This callback runs once per page
            // position.
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position)
            {
                // Positions 0 to 3 must stay in the same order as the pages of AdapterVPRAdvances
                // (Pending, Active, Paid, Default). Any other position leaves its tab without
                // text.
                switch (position)
                {
                    // Pending advances tab
                    case 0:
                    {
                        tab.setText(ActivityAdvances.this.getResources().getString(R.string.tabPending));
                        break;
                    }

                    // Active advances tab
                    case 1:
                    {
                        tab.setText(ActivityAdvances.this.getResources().getString(R.string.tabActive));
                        break;
                    }// End of the Active advances tab condition

                    // Paid advances tab
                    case 2:
                    {
                        tab.setText(ActivityAdvances.this.getResources().getString(R.string.tabPaid));
                        break;
                    }// End of the Paid advances tab condition

                    // Defaulted advances tab
                    case 3:
                    {
                        tab.setText(ActivityAdvances.this.getResources().getString(R.string.tabDefault));
                        break;
                    }// End of the Defaulted advances tab condition

                }// End of the "switch (position)" block

            }// End of the onConfigureTab(TabLayout.Tab tab, int position) method

        }).attach();

    }// End of the initializeVariablesAndUIObjects() method


    // ---------- Network Communication Code BEGINS Here ---------- //

    // Reads the stored User Access credentials and, when they and the selected Cooperative's
    // farmer code are available, fetches the Advances with the given status.
    // This method ensures Network connectivity is available before request is made!

    private void initiateProcessToFetchAdvancesOnline(String sAdvanceStatus, Callback<ModelAPIResponseAdvance> clsRetrofitRequestCallback)
    {
        // Get values from the local storage i.e.
        // 1. Saved Preference Data Bundle
        // 2. Saved User Access Token

        Log.e(sLOG_TAG, "initiateProcessToFetchAdvancesOnline() - Attempting to read User Access Data!");

        // A null bundle means no stored access data. The request is then never enqueued, so the
        // caller's callback gets neither onResponse nor onFailure, and the fragment sees no result
        // at all.
        Bundle bunUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

        // Network Connectivity is available!
        if(bunUserAccessData != null &&
                clsZLFUtil.codeToCheckForInternetConnectivity(ActivityAdvances.this))
        {
            Log.e(sLOG_TAG, "initiateProcessToFetchAdvancesOnline() - Internet Connectivity AVAILABLE!");

            // Read values from the Saved Preference Data Bundle
            // Retrieve stored user access credentials
            // 1. User's Access Token value
            // 2. User's National ID number

            sUserAccessToken = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);

            // Read the User's National ID number value
            String sUserNationalId = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);

            // The token and the national ID are logged only as present or null.
            Log.e(sLOG_TAG, "initiateProcessToFetchAdvancesOnline() - sUserAccessToken: "
                    + (sUserAccessToken != null ? "[REDACTED]" : "null") + "              sUserNationalId: "
                    + (sUserNationalId != null ? "[REDACTED]" : "null"));

            // The relevant values were not read!
            if(sUserAccessToken == null || sUserAccessToken.equalsIgnoreCase("") ||
                    sUserNationalId == null || sUserNationalId.equalsIgnoreCase(""))
            {
                // The field sUserAccessToken has already been overwritten at this point, even if
                // with null or an empty value. A later validateUserCreditOnboarding() call will
                // then send nothing. The national ID is only checked for presence and is never
                // sent with the request.
                return;
            }

            // Check if current User Selected Cooperative is available
            if(clsUserSelectedCooperative != null)
            {
                // Get farmer code from the Mini User Object
                String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();

                // Network communication parameters are available
                if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("") &&
                        sFarmerCode != null && !sFarmerCode.equalsIgnoreCase(""))
                {
                    // The call is made only when both the token and the farmer code are non-empty, so a
                    // missing cooperative or code drops the request silently.
                    fetchAdvancesDataOnline(sUserAccessToken, sFarmerCode, sAdvanceStatus, clsRetrofitRequestCallback);

                }// End of the "sUserAccessToken != null &&

            }// End of the "if(clsUserSelectedCooperative != null)" condition

        }// End of the "if(bunUserAccessData != null &&" condition

    }// End of the initiateProcessToFetchAdvancesOnline() method


    // Implement the API call for the Users account indicated
    private void fetchAdvancesDataOnline(String sUserAccessToken, String sFarmerCode, String sAdvanceStatus, Callback<ModelAPIResponseAdvance> clsRetrofitRequestCallback)
    {
        // Building the client per call attaches the current token to each request.
        Log.e(sLOG_TAG, "fetchAdvancesDataOnline() - Fetching Advances data ONLINE!");
        Log.e(sLOG_TAG, "fetchAdvancesDataOnline() - userAccessToken: "
                + (sUserAccessToken != null ? "[REDACTED]" : "null"));
        Log.e(sLOG_TAG, "fetchAdvancesDataOnline() - farmerCode: " + sFarmerCode);
        Log.e(sLOG_TAG, "fetchAdvancesDataOnline() - advanceStatus: " + sAdvanceStatus);

        // Fetch the farmer's Advances with the given status from the API
        APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPI_BASE_ENDPOINT, sUserAccessToken)
                .apiGETFarmerAdvances(sFarmerCode, sAdvanceStatus)
                .enqueue(clsRetrofitRequestCallback);

    }// End of the fetchAdvancesDataOnline() method


    // ----------- Credit Services Request callAPIRequest() Code BEGINS Here ---------- //

    // Used to Validate Customer Onboarding if all is well
    // Called by the launchAdvanceRequest() method
    // The request is only made when a User Access Token is available
    private void validateUserCreditOnboarding()
    {
        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - Checking the User Credit Onboarding status!");
        // Network Connectivity is available!
        if(clsZLFUtil.codeToCheckForInternetConnectivity(ActivityAdvances.this))
        {
            Log.e(sLOG_TAG, "validateUserCreditOnboarding() - Internet Connectivity AVAILABLE!");

            // This token is only set by initiateProcessToFetchAdvancesOnline(). If no tab has
            // fetched yet, or the stored token was empty, this check fails and the request button
            // does nothing, with no dialog and no navigation.
            if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
            {
                // Get the Farmer Code from the User Object
                final String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();

                // The farmer code is read without a null check on the selected cooperative.
                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - sFarmerCode: " + sFarmerCode);

                // Initiate the callAPIRequest enqueue process, using Retrofit Interface
                APIRetrofitHelper.codeToGetAPIInterfaceClient(sAPI_BASE_ENDPOINT, sUserAccessToken)
                        .apiGETCreditVerifyCustomerOnboarding(sFarmerCode)
                        .enqueue(new Callback<ModelAPIResponseCustomer>()
                {
                    @Override
                    public void onResponse(Call<ModelAPIResponseCustomer> call, Response<ModelAPIResponseCustomer> response)
                    {
                        // The customer's personal data in the body is never logged.
                        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - " +
                                "response Body: " + (response.body() != null ? "[REDACTED]" : "null"));

                        // Retrofit treats only HTTP 2xx as successful. Every other status goes to
                        // the error branch below, which always ends by opening onboarding.
                        if (response.isSuccessful())
                        {
                            final ModelAPIResponseCustomer clsAPIResponseCustomer = response.body();

                            // A 2xx response with an empty or unparsable body is handled like a
                            // failed validation.
                            if (clsAPIResponseCustomer != null)
                            {
                                // Process status of the Customer Validation as fetched from the API
                                boolean bCustomerValidationStatus = clsAPIResponseCustomer.isSuccess();

                                // Process data as fetched from the API
                                if(bCustomerValidationStatus)
                                {
                                    ModelAPIResponseCustomer.ModelAPIResponseCustomerData clsAPIResponseCustomerData
                                            = clsAPIResponseCustomer.getData();

                                    // A successful response with null data ends here without a
                                    // dialog or navigation.
                                    if(clsAPIResponseCustomerData != null)
                                    {
                                        // User's Credit On Boarding Status
                                        boolean bCustomerOnboardingStatus = clsAPIResponseCustomerData.
                                                is_onboarding_complete();

                                        // Customer On Boarding flow is Complete!
                                        if(bCustomerOnboardingStatus)
                                        {
                                            // Only a complete onboarding leads to the request
                                            // screen. The converted customer is passed along as an
                                            // extra.
                                            ModelCustomer clsCustomer = ModelCustomer.transformFromAPIResponseData(clsAPIResponseCustomerData);

                                            // Start Advances Request Activity
                                            startActivityAdvanceRequest(clsCustomer);

                                        }// End of the "if(boolean bCustomerOnboardingStatus)" condition

                                        // Customer On Boarding flow is NOT yet Complete!
                                        else
                                        {
                                            // Start Customer Onboarding Activity
                                            startActivityCustomerOnboarding();

                                        }// End of the Customer On Boarding flow is NOT yet Complete condition
                                    }// End of the "if(clsAPIResponseCustomerData != null)" condition


                                }// End of the (bCustomerValidationStatus)

                                // Failed to fetch Customer Data as expected
                                else
                                {
                                    // Get the Message returned by the API
                                    String sAPIResponseMessage = clsAPIResponseCustomer.getMessage();

                                    // When the API reports failure, the error dialog is shown on
                                    // this activity and the onboarding activity is then started on
                                    // top of it. The dialog is therefore seen after returning
                                    // here.
                                    String sErrorDialogMessage;

                                    // Prepare Error message to be shown to the user, using the API's response message
                                    if(!sAPIResponseMessage.equalsIgnoreCase(""))
                                    {
                                        // The API message is inserted into the format string
                                        // dgErrorValidateCustomerPartial. An empty message falls
                                        // back to the generic text instead.
                                        sErrorDialogMessage = getResources().
                                                getString(R.string.dgErrorValidateCustomerPartial, sAPIResponseMessage);
                                    }// End of the sAPIResponseMessage is available

                                    else
                                    {
                                        sErrorDialogMessage = getResources().
                                                getString(R.string.dgErrorValidateCustomer);

                                    }// End of the sAPIResponseMessage is NOT available

                                    // Display error message to the user
                                    showErrorDialog(sErrorDialogMessage);

                                    // Start Customer Onboarding Activity
                                    startActivityCustomerOnboarding();

                                }// End of the "else" for the "if(bCustomerValidationStatus)" condition

                            }/// End of the "if (clsAPIResponseCustomer != null)" condition

                            // Parsed Model is NULL
                            else
                            {
                                String sErrorDialogMessage = getResources().
                                        getString(R.string.dgErrorValidateCustomer);

                                // Display ERROR Dialog for the user
                                showErrorDialog(sErrorDialogMessage);

                                // Start Customer Onboarding Activity
                                startActivityCustomerOnboarding();

                            }// End of the "else" (Parsed Model is null) condition

                        }// End of the "if (response.isSuccessful())" condition

                        // Handle response errors
                        else
                        {
                            // Process and retrieve error message from ErrorBody
                            if (response.errorBody() != null)
                            {
                                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - " +
                                        "response.errorBody() NOT NULL!");

                                // Read error response body
                                // Process the passed Error Response and fetch the Error Message (if available)
                                String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response,
                                        sAPI_BASE_ENDPOINT, null);

                                // Error Message can be retrieved from the ErrorBody's response
                                if(sAPIErrorMessage != null && !sAPIErrorMessage.equalsIgnoreCase(""))
                                {
                                    // Display Error Message retrieved from the ErrorBody's response
                                    showErrorDialog(getResources().
                                            getString(R.string.dgErrorValidateCustomerPartial, sAPIErrorMessage));

                                }// End of the "if(sAPIErrorMessage != null && !sAPIErrorMessage.equalsIgnoreCase(""))" condition

                                // Unable to retrieve expected ErrorMessage from ErrorBody's response
                                // Use Default Text found in the Strings resource file
                                else
                                {
                                    // Display the default Error message
                                    showErrorDialog(getResources().
                                            getString(R.string.dgErrorValidateCustomer));

                                }// End of the "else" condition

                            }// End of the "if (response.errorBody() != null)" condition

                            // Error body is NULL
                            else
                            {
                                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - " +
                                        "response.errorBody() IS NULL!");

                                // Use the default Error message
                                String sDefaultErrorMessage = getResources().
                                        getString(R.string.dgErrorValidateCustomer);

                                // Display the default Error message
                                showErrorDialog(sDefaultErrorMessage);

                            }// End of the "else" (errorBody() IS NULL) condition

                            // Start Customer Onboarding Activity
                            startActivityCustomerOnboarding();

                        }// End of the "else" for the  "if (response.isSuccessful())" condition

                    }// End of public void onResponse(Call<ModelAPIResponseCustomer> call, Response<ModelAPIResponseCustomer> response) method

                    @Override
                    public void onFailure(Call<ModelAPIResponseCustomer> call, Throwable throwable)
                    {
                        // Something went wrong, network or conversion error

                        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onFailure() - " +
                                "throwable: " + throwable.getMessage());

                        // A network or conversion failure only shows the dialog. Unlike the HTTP
                        // error branch, it does not start onboarding.
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorValidateCustomer);

                        // Display an error dialog to the user
                        showErrorDialog(sErrorMessage);

                    }// End of the onFailure(Call<ModelAPIResponseCustomer> call, Throwable throwable) method

                });// End of the new Callback<ModelAPIResponseCustomer> () callAPIRequest

            }// End of the "if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")" condition

        }// End of the "if(clsZLFUtil.codeToCheckForInternetConnectivity(ActivityAdvances.this))" condition

    }// End of the validateUserCreditOnboarding() method

    // ----------- Credit Services Request callAPIRequest() Code ENDS Here ---------- //

    // ---------- Network Communication Code ENDS Here ---------- //


    // Method used to launch Advance Detail View Activity
    private void startActivityAdvanceDetail(ModelAdvance clsAdvance, String sAdvanceStatus)
    {
        // The extra keys must match the strings the detail activity reads. The cooperative key is
        // the same one read in initializeVariablesAndUIObjects().
        Intent inActivityAdvanceDetail = new Intent(ActivityAdvances.this,
                ActivityAdvanceDetail.class);

        // Pass current Mini User Object (current User/Farmer) to the Advance Detail Activity
        inActivityAdvanceDetail.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);

        // Pass current Advance Object (Selected Advance) to the Advance Detail Activity
        inActivityAdvanceDetail.putExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE,
                clsAdvance);

        // The status passes through unchanged from the fragment that reported the selection.
        inActivityAdvanceDetail.putExtra(ZLFConstants.sINKEY_ADVANCE_STATUS, sAdvanceStatus);

        // Launch the Advance Detail Activity
        startActivity(inActivityAdvanceDetail);

    }// End of the startActivityAdvanceDetail(ModelAdvance clsAdvance, String sAdvanceStatus) method


    // Method used to Launch the Activity to Request for an Advance
    private void startActivityAdvanceRequest(ModelCustomer clsCustomer)
    {
        // The cooperative farmer goes along with the customer, so the request screen receives both
        // models.
        Intent inActivityAdvancesRequest = new Intent(ActivityAdvances.this,
                ActivityAdvanceRequest.class);

        // Pass current Mini User Object (current User/Farmer) to the Advance Request Activity
        inActivityAdvancesRequest.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);

        // Pass current Mini Customer Object (current Credit Customer) to the Advance Request Activity
        inActivityAdvancesRequest.putExtra(ZLFConstants.sINKEY_DATA_MODEL_CREDIT_CUSTOMER, clsCustomer);

        // Launch the Activity View
        startActivity(inActivityAdvancesRequest);

    }// End of the startActivityAdvanceRequest(ModelCustomer clsCustomer) method


    // Method used to Launch the Activity to view Customer Onboarding Progress
    private void startActivityCustomerOnboarding()
    {
        Intent inActivityCustomerOnboarding = new Intent(ActivityAdvances.this,
                ActivityCustomerOnboarding.class);

        // Onboarding receives only the cooperative farmer, under the same key used throughout this
        // class.
        inActivityCustomerOnboarding.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER,
                clsUserSelectedCooperative);

        // Launch the Activity View
        startActivity(inActivityCustomerOnboarding);

    }// End of the startActivityCustomerOnboarding() method


    // Show ERROR Dialog used to show Error Messages to the users
    // Call when some functionality is unavailable or not done as expected
    private void showAdvancesErrorDialog(String sErrorMessage)
    {
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        // Get Inflater
        final LayoutInflater liflInflater = LayoutInflater.from(ActivityAdvances.this);

        // Inflate the XML Layer file used to create the Dialog view
        View dgView = liflInflater.inflate(R.layout.dg_general_error,
                null, false);

        // Set Dialog Builder then create Dialog object
        AlertDialog.Builder bldrAdgError = new AlertDialog.Builder(ActivityAdvances.this);
        // The inflated view is kept in dgView, so its children can still be looked up and changed
        // after show().
        bldrAdgError.setView(dgView);
        // Cancelable lets the back key close the dialog, not just the Okay button.
        bldrAdgError.setCancelable(true);

        // Create Dialog Object
        final AlertDialog adgError = bldrAdgError.create();
        // Show Dialog
        adgError.show();

        // A null or empty message keeps the default text from dg_general_error.
        if (!TextUtils.isEmpty(sErrorMessage))
        {
            TextView txtGeneralErrorMessage = dgView.
                    findViewById(R.id.txtGeneralErrorMessage);
            // Set the Error Message String
            txtGeneralErrorMessage.setText(sErrorMessage);
        }

        // Initializing the Okay Button component
        Button btnGeneralErrorOkay = dgView.findViewById(R.id.btnGeneralErrorOkay);
        btnGeneralErrorOkay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog is referenced from the listener, which is why adgError is final.
                adgError.dismiss();
            }
        });

    }// End of showAdvancesErrorDialog(String sErrorMessage) method


    // Code to handle the back Navigation from the Action Bar
    @Override
    public boolean onOptionsItemSelected(MenuItem miItem)
    {
        // Only the action bar home item is handled here. Any other item goes to the superclass.
        switch (miItem.getItemId())
        {
            // event Home Button was clicked, handle back press
            case android.R.id.home:
            {
                // Go back to the Previous Activity
                onBackPressed();
                // Returning true marks the home event as consumed.
                return true;

            }// End of the "case android.R.id.home" condition
        }

        return super.onOptionsItemSelected(miItem);

    }// End of the onOptionsItemSelected(MenuItem miItem) method


    // --------- Interface Implementation Methods BEGINS ---------- //

    // Retrofit Callback as supplied from the Calling Fragment
    @Override
    public void fetchAdvances(String sAdvanceStatus, Callback<ModelAPIResponseAdvance> clsRetrofitRequestCallback)
    {
        // Fragments supply their own Retrofit callback, so results go straight to the fragment and
        // this activity never sees the advances.
        initiateProcessToFetchAdvancesOnline(sAdvanceStatus, clsRetrofitRequestCallback);

    }// End of the fetchAdvances(String sAdvanceStatus, Callback<ModelAPIResponseAdvance> clsRetrofitRequestCallback) method


    // Launch the detail view of the selected Advance
    @Override
    public void launchAdvanceDetail(ModelAdvance clsAdvance, String sAdvanceStatus)
    {
        // The detail screen gets the advance together with the status of the tab it came from.
        startActivityAdvanceDetail(clsAdvance, sAdvanceStatus);

    }// End of the launchAdvanceDetail(ModelAdvance clsAdvance, String sAdvanceStatus) method


    // Start the process of requesting a new Advance
    @Override
    public void launchAdvanceRequest()
    {
        // Validate User Credit Onboarding Progress
        validateUserCreditOnboarding();

    }// End of the launchAdvanceRequest() method


    // Show an Error Dialog with the given message
    @Override
    public void showErrorDialog(String sErrorMessage)
    {
        // Delegates to the local dialog builder, so fragments and this activity show identical
        // error dialogs.
        showAdvancesErrorDialog(sErrorMessage);

    }// End of the showErrorDialog(String sErrorMessage) method

    // --------- Interface Implementation Methods ENDS ---------- //

}// End of the ActivityAdvances class
