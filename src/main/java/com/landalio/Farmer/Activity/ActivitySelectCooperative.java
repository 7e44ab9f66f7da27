package com.landalio.Farmer.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVCooperativeFarmer;
import com.landalio.Farmer.Adapter.InterfaceRVCooperativeFarmer;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCooperativeFarmer;
import com.landalio.Farmer.R;
import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.RoomDB.RoomDBHelper;
import com.landalio.Farmer.User.AsyncUserCreate;
import com.landalio.Farmer.User.AsyncUserRead;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the cooperatives the signed-in farmer belongs to, fetched online by national ID and saved
 * locally. Tapping a list row opens ActivityDashboard for that cooperative record and closes this
 * screen.
 */
public class ActivitySelectCooperative extends AppCompatActivity {

    //Initialize Variables
    private UserRead clsUserRead;
    private final static String sLOG_TAG = "ActivitySelectCooperative";
    /**
     * Application context, used only for string lookups. Dialogs and inflation use the activity
     * itself, because an AlertDialog needs an activity window.
     */
    private Context coxContext;
    private ZLFUtil clsZLFUtil;
    private Gson gson;
    private Bundle bunUserAccessData;
    /**
     * Its spinner is cleared in onRefresh and again in codeToDisplayFarmerCooperatives.
     */
    private SwipeRefreshLayout srlaySwipeToRefresh;
    private RelativeLayout relayMainContentLayout;
    private TextView txtSelectCooperativesDescription;
    private RecyclerView rvCooperatives;
    private ProgressBar pbProgressBar;
    private LinearLayout lilayNothingToShow;
    /**
     * Stays null until the first successful online fetch with at least one record, or the first
     * offline read from the local database. Each such fetch
     * replaces it with a new list rather than appending, so a refresh never duplicates rows.
     */
    private List<ModelUser> lsFarmerCooperatives;

    /**********************************************************************************************
     * OnCreate() Method - Starting Activity Method                                               *
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cooperative);

        // Must be set before initializeVariablesAndUIObjects, because every resource lookup in the
        // fetch path goes through this field.
        coxContext = getApplicationContext();
        //Set up the ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(coxContext.getResources().getString(R.string.activity_select_cooperative));
            actionBar.setIcon(R.drawable.menu_account);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initializeVariablesAndUIObjects();

    }

    /**********************************************************************************************
     * Function that Initializes all variables and UI objects                                     *
     *********************************************************************************************/
    private void initializeVariablesAndUIObjects(){

        //Initialize Utility Class Objects
        clsUserRead = new UserRead(this);
        clsZLFUtil = new ZLFUtil();

        //Initialize Variables
        gson = new GsonBuilder().setPrettyPrinting().create();

        //Initialize UI Objects
        srlaySwipeToRefresh = findViewById(R.id.srlaySelectCooperativeSwipeToRefresh);
        relayMainContentLayout = findViewById(R.id.relaySelectCooperativeMainContent);
        lilayNothingToShow = findViewById(R.id.lilayNothingToShow);
        // The listener field is initialised when the activity object is constructed, before
        // onCreate runs, so it is never null here.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);
        pbProgressBar = findViewById(R.id.pbSelectCooperative);
        txtSelectCooperativesDescription = findViewById(R.id.txtSelectCooperativeDescription);
        txtSelectCooperativesDescription.setText(getResources().getString(R.string.sSelectCooperativeLabel));
        rvCooperatives = findViewById(R.id.rvSelectCooperative);
        // The list's own size does not depend on how many cooperatives the adapter holds.
        rvCooperatives.setHasFixedSize(true);
        rvCooperatives.setLayoutManager(new LinearLayoutManager(this));
        Button btnSelectCooperative = findViewById(R.id.btnSelectCooperative);
        btnSelectCooperative.setOnClickListener(clkSelectCooperative);
        // Selection is made by tapping a list row through interRVCooperativeFarmer, so the button
        // starts hidden and disabled.
        btnSelectCooperative.setVisibility(View.GONE);
        btnSelectCooperative.setEnabled(false);
        // Runs last, because the fetch path touches the progress bar, the content layout and the
        // empty-state views bound above.
        codeToInitiateProcessToFetchAndDisplayCooperatives();
    }

    /**********************************************************************************************
     *  Function that initiates process to read User details and fetch Cooperatives belonging to  *
     *  the User                                                                                  *
     *********************************************************************************************/
    private void codeToInitiateProcessToFetchAndDisplayCooperatives(){
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - CALLED!");
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - Attempting to read User Access Data!");

        // With no stored access data, nothing is fetched and no message appears, so the screen
        // stays as the layout defines it.
        bunUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        if(bunUserAccessData != null){
            // The online path needs both a non-empty token and a non-empty national ID. The
            // offline path needs only the national ID. If a required value is missing, the method
            // returns without any visible change.
            if(clsZLFUtil.codeToCheckForInternetConnectivity(this)){
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - Internet Connectivity AVAILABLE!");
                //If there's internet connectivity - ONLINE
                String sUserAccessToken = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
                String sUserNationalId = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - sUserNationalId: " + sUserNationalId);
                if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("") && sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")){
                    //Get Farmer Cooperatives from the API
                    codeToFetchFarmerCooperativesOnline(sUserAccessToken, sUserNationalId);
                }
            }else{
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - Internet Connectivity UNAVAILABLE!");
                //If there's no internet connectivity - OFFLINE
                String sUserNationalId = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayCooperatives() - sUserNationalId: " + sUserNationalId);
                if(sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")){
                    codeToFetchFarmerCooperativesOffline(sUserNationalId);
                }
            }
        }
    }

    /**********************************************************************************************
     * Function that Fetches Farmer Cooperatives using ONLINE method!                             *
     *********************************************************************************************/
    private void codeToFetchFarmerCooperativesOnline(String sUserAccessToken, String sUserNationalId){
        Log.e(sLOG_TAG, "codeToFetchFarmerCooperativesOnline() - Fetching Farmer Cooperatives ONLINE!");

        // Hides the main content while the request is in flight. Every outcome below hides the bar
        // again.
        codeToShowHideProgressBar(true);

        //Get the API client and build the Farmer Cooperatives request for the given National ID
        Call<ModelAPIResponseCooperativeFarmer> callFarmerCooperativesRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken).apiGETFarmerCooperatives(sUserNationalId);

        //Send the request asynchronously
        callFarmerCooperativesRequest.enqueue(new Callback<ModelAPIResponseCooperativeFarmer>() {
            // Retrofit on Android delivers this callback on the main thread, so views are updated
            // directly.
            @Override
            public void onResponse(Call<ModelAPIResponseCooperativeFarmer> call, Response<ModelAPIResponseCooperativeFarmer> response) {

                // For a non-2xx status, body() is null and this logs "null".
                Log.e(sLOG_TAG, "codeToFetchFarmerCooperativesOnline() - callFarmerCooperativesRequest - onResponse() - response: " + gson.toJson(response.body()));
                // Runs before any branching, so the content layout is visible again whatever the
                // outcome.
                codeToShowHideProgressBar(false);

                //If Response is successful
                if(response.isSuccessful()){

                    ModelAPIResponseCooperativeFarmer clsAPIResponseCooperativeFarmer = response.body();

                    //Check if we received anything REALLY
                    if(clsAPIResponseCooperativeFarmer != null && clsAPIResponseCooperativeFarmer.isSuccess() && clsAPIResponseCooperativeFarmer.getData() != null){

                        // Cannot be null here; the condition above already excluded a null data
                        // list.
                        List<ModelAPIResponseCooperativeFarmer.ModelAPIResponseCooperativeFarmerData> lsResponseCooperativeFarmer = clsAPIResponseCooperativeFarmer.getData();

                        //Check if there was anyone found!
                        if(lsResponseCooperativeFarmer.size() > 0){
                            // Clears any empty-state panel left from an earlier failed or empty
                            // fetch.
                            codeToShowNothingToShow(null, false);
                            lsFarmerCooperatives = new ArrayList<>();
                            //Loop through the list and save the resulting values into the ModelUser objects!
                            for (final ModelAPIResponseCooperativeFarmer.ModelAPIResponseCooperativeFarmerData clsResponseFarmerData : lsResponseCooperativeFarmer) {
                                ModelUser clsLocalUser = new ModelUser();
                                //Assign Response Values to the Local Variable Model Objects!
                                clsLocalUser.setsUserFarmerCode(clsResponseFarmerData.getCode());
                                clsLocalUser.setsUserFarmerCooperativeCode(clsResponseFarmerData.getFarmer_code());
                                clsLocalUser.setsUserNationalIdNumber(clsResponseFarmerData.getNational_id());
                                clsLocalUser.setsUserFirstName(clsResponseFarmerData.getFirst_name());
                                clsLocalUser.setsUserLastName(clsResponseFarmerData.getLast_name());
                                clsLocalUser.setsUserSurname(clsResponseFarmerData.getSurname());
                                clsLocalUser.setsUserFullName(clsResponseFarmerData.getFull_name());
                                clsLocalUser.setsUserMemberNumber(clsResponseFarmerData.getMember_number());
                                clsLocalUser.setsUserPhoneNumber(clsResponseFarmerData.getPhone());
                                clsLocalUser.setsUserEmailAddress(clsResponseFarmerData.getEmail());
                                clsLocalUser.setsUserFarmerRoute(clsResponseFarmerData.getRoute_name());
                                clsLocalUser.setsUserLocationPhysicalAddress(clsResponseFarmerData.getPhysical_address());
                                clsLocalUser.setsUserLocationSubCounty(clsResponseFarmerData.getSubcounty_name());
                                clsLocalUser.setsUserLocationCounty(clsResponseFarmerData.getCounty_name());
                                clsLocalUser.setsUserStatus(clsResponseFarmerData.getStatus());
                                // Each response entry becomes one ModelUser, so a farmer in three
                                // cooperatives produces three records with the same national ID.
                                clsLocalUser.setsUserCooperativeCode(clsResponseFarmerData.getCooperative_code());
                                clsLocalUser.setsUserCooperativeRegistrationNumber(clsResponseFarmerData.getCooperative_reg_number());
                                clsLocalUser.setsUserCooperativeName(clsResponseFarmerData.getCooperative_name());
                                clsLocalUser.setsUserBankName(clsResponseFarmerData.getFinancial_institution_name());
                                clsLocalUser.setsUserBankBranch(clsResponseFarmerData.getFinancial_institution_branch());
                                clsLocalUser.setsUserBankAccountName(clsResponseFarmerData.getFinancial_institution_account_name());
                                clsLocalUser.setsUserBankAccountNumber(clsResponseFarmerData.getFinancial_institution_account_number());
                                // The advance limit, balance and milk total go to the numeric
                                // (d-prefixed) fields, unlike the string fields above.
                                clsLocalUser.setdUserAdvanceLimit(clsResponseFarmerData.getAdvance_limit());
                                clsLocalUser.setdUserAccountBalance(clsResponseFarmerData.getAccount_balance());
                                clsLocalUser.setdUserTotalMilkProduction(clsResponseFarmerData.getTotal_milk_collection());

                                //Just add it to the master list for now!
                                lsFarmerCooperatives.add(clsLocalUser);
                            }

                            //Save Farmer Cooperative Data to the Local Storage as well
                            codeToLocallySaveAndUpdateFarmerCooperativesData(lsFarmerCooperatives);

                        }else{
                            // A successful response with an empty data list shows the same message
                            // as an unsuccessful or null body below.
                            String sNothingToShowMessage = coxContext.getResources().getString(R.string.sNothingToShowCooperatives);
                            codeToShowNothingToShow(sNothingToShowMessage, true);
                        }
                    } else{
                        codeToShowNothingToShow(coxContext.getResources().getString(R.string.sNothingToShowCooperatives), true);
                    }

                }else{

                    //Check if there's an ErrorBody
                    if(response.errorBody() != null) {
                        Log.e(sLOG_TAG, "codeToFetchFarmerCooperativesOnline() - callFarmerCooperativesRequest - onResponse() - response.errorBody() NOT NULL!");
                        //Get Error Body and extract the Error Message
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        if(sAPIErrorMessage != null && !sAPIErrorMessage.equalsIgnoreCase("")){
                            //So now we have an error message, but if there's an API error, use that!
                            String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchCooperativesPartial, sAPIErrorMessage);
                            codeToShowSelectCooperativeErrorDialog(sErrorMessage);
                        }else{
                            //Could not get the Error Message!
                            String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchCooperatives);
                            codeToShowSelectCooperativeErrorDialog(sErrorMessage);
                        }
                    }else{
                        Log.e(sLOG_TAG, "codeToFetchFarmerCooperativesOnline() - callFarmerCooperativesRequest - onResponse() - response.errorBody() IS NULL!");
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchCooperatives);
                        codeToShowSelectCooperativeErrorDialog(sErrorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseCooperativeFarmer> call, Throwable t) {
                // Covers transport failures, such as no connection, timeouts or a body that could
                // not be converted.
                Log.e(sLOG_TAG, "codeToFetchFarmerCooperativesOnline() - callFarmerCooperativesRequest - onFailure() - throwable: " + t.getMessage());
                codeToShowHideProgressBar(false);
                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchCooperatives);
                codeToShowSelectCooperativeErrorDialog(sErrorMessage);
            }
        });
    }

    /**********************************************************************************************
     * Method that is called when there's a successful API call to save the Farmer Cooperatives   *
     * data to the Local Storage!                                                                 *
     *********************************************************************************************/
    private void codeToLocallySaveAndUpdateFarmerCooperativesData(List<ModelUser> lsFarmerCooperatives){
        // Saves each record with its own AsyncUserCreate. The list is not displayed here. It is
        // displayed from interAsyncResponseUser once the saves report back, so nothing appears if
        // no callback fires.
        Log.e(sLOG_TAG, "codeToLocallySaveAndUpdateFarmerCooperativesData() - Saving/Updating Farmer Cooperatives data OFFLINE!");

        codeToShowHideProgressBar(true);

        //Loop through Farmer Cooperative data that we wish to save to the Local Storage
        for(final ModelUser clsFarmerCooperative : lsFarmerCooperatives){
            // The bar is also handed to each task. Saves are started in list order, but their
            // results can arrive in any order.
            new AsyncUserCreate(interAsyncResponseUser, this, pbProgressBar, clsFarmerCooperative, null).execute();
        }

        // Runs right after the saves are started, not after they finish.
        codeToShowHideProgressBar(false);
    }

    /**********************************************************************************************
     * Method that Fetches Farmer Cooperatives using OFFLINE/Local Storage method!                *
     *********************************************************************************************/
    private void codeToFetchFarmerCooperativesOffline(String sUserNationalId){
        codeToShowHideProgressBar(true);
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        RoomDBHelper.esDatabaseOperationExecutor.execute(() -> {
            final List<ModelUser> lsSavedCooperatives = new ArrayList<>();
            for (EntityUser entUser : RoomDBHelper.getDatabaseInstance(coxContext).interRoomUserDAO().readUsersByNationalID(sUserNationalId)) {
                lsSavedCooperatives.add(AsyncUserRead.codeToConvertToModel(entUser));
            }
            hdlMain.post(() -> {
                codeToShowHideProgressBar(false);
                codeToShowNothingToShow(coxContext.getResources().getString(R.string.sNothingToShowCooperatives), lsSavedCooperatives.isEmpty());
                lsFarmerCooperatives = lsSavedCooperatives;
                codeToDisplayFarmerCooperatives(lsFarmerCooperatives);
            });
        });
    }

    /**********************************************************************************************
     * Method that is called by Adapter to return Cooperative Farmer Data when a Farmer Cooperative*
     * is selected!                                                                               *
     *********************************************************************************************/
    //Listener for Retrieving Cooperative Farmer Data from the Adapter when a Cooperative is selected
    private final InterfaceRVCooperativeFarmer interRVCooperativeFarmer = new InterfaceRVCooperativeFarmer() {
        // A null selection shows the error dialog. Its OK button then also shows the empty-state
        // panel.
        @Override
        public void codeToSelectCooperativeFarmerListItem(ModelUser clsSelectedCooperativeFarmer) {

            //Check if a Cooperative was selected
            if(clsSelectedCooperativeFarmer != null){

                //Start Dashboard Activity
                codeToStartDashboardActivity(clsSelectedCooperativeFarmer);

            }else{
                //Specific Cooperative was not selected for some reason
                //Show user an error message to try again
                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorNoSelectedCooperative);
                codeToShowSelectCooperativeErrorDialog(sErrorMessage);
            }
        }
    };

    /**********************************************************************************************
     * Method is called when SwipeLayout is called to do refresh action!                          *
     *********************************************************************************************/
    //Listener when user SWIPE-TO-REFRESH is activated
    private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Re-reads the stored access data before fetching, so a changed token or national ID is
        // picked up on refresh.
        @Override
        public void onRefresh() {
            //Swipe actions is done here! The spinner stops at once: a request shows the progress
            //bar in place of the list, and a failure or a load that starts none leaves no spinner
            srlaySwipeToRefresh.setRefreshing(false);
            //Re-initiate fetching and displaying Farmer Cooperatives
            codeToInitiateProcessToFetchAndDisplayCooperatives();

        }
    };

    /**********************************************************************************************
     * Function for what do when the "Select Cooperative" button is clicked                       *
     *********************************************************************************************/
    // Listens for View Clicks Events - Called when a button is clicked
    private final View.OnClickListener clkSelectCooperative = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnSelectCooperative: {
                    //SelectCooperative Button was Clicked

                    break;
                }
            }
        }
    };

    /**********************************************************************************************
     * Function that displays the list of Farmer Cooperatives into the RecyclerView               *
     *********************************************************************************************/
    //Method that is called when the Adapter is to be set in the RecyclerView
    private void codeToDisplayFarmerCooperatives(List<ModelUser> listFarmerCooperatives){
        //Initialize the Adapter!
        AdapterRVCooperativeFarmer adaptRVCooperativeFarmer = new AdapterRVCooperativeFarmer(interRVCooperativeFarmer, listFarmerCooperatives);
        // A new adapter is built on every call. Because this can run several times per fetch, each
        // call shows the full current list again.
        rvCooperatives.setAdapter(adaptRVCooperativeFarmer);
        srlaySwipeToRefresh.setRefreshing(false);
    }

    /**********************************************************************************************
     * Function to Re-Direct Activity to the Dashboard Page after a Farmer Cooperative is selected*
     *********************************************************************************************/
    private void codeToStartDashboardActivity(ModelUser clsSelectedCooperativeFarmerData){
        //Initialize Intent
        Intent intent;

        //End ActivityDashboard if it is open
        try{
            // Closes any dashboard already open so only one stays on the back stack. An exception
            // from this is caught, so the new dashboard still starts.
            ActivityDashboard.getCurrentInstance().finish();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        //Open ActivityDashboard Activity
        intent = new Intent(ActivitySelectCooperative.this, ActivityDashboard.class);
        //Add Data to Intent
        intent.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsSelectedCooperativeFarmerData);
        // The record is passed under the INKEY_DATA_MODEL_COOPERATIVE_FARMER extra key and must be
        // read back under the same key. putExtra accepts it only because ModelUser is Serializable
        // or Parcelable.
        startActivity(intent);
        // Finishing here means Back from the dashboard does not return to this screen.
        finish();
    }

    /**********************************************************************************************
     * Method shows or hides the "Nothing to show" message if there's nothing to show             *
     *********************************************************************************************/
    private void codeToShowNothingToShow(String sMessage, boolean isShowNothingToShow){
        // A null or empty message keeps whatever text the panel already shows, such as an earlier
        // error message.
        if(isShowNothingToShow){
            //Nothing to show and just display the message in the TextView which is already in the XML Layout
            if(!TextUtils.isEmpty(sMessage)) {
                TextView txtNothingToShowMessage = findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sMessage);
            }
            lilayNothingToShow.setVisibility(View.VISIBLE);
        }else{
            //There's something to show and/or just hide the layout
            lilayNothingToShow.setVisibility(View.GONE);
        }
    }

    /**********************************************************************************************
     * Method that Displays or Hides the ProgressBar for the layout!                              *
     *********************************************************************************************/
    private void codeToShowHideProgressBar(boolean isShowProgressBar){
        // The bar and the main content are never shown together.
        if(isShowProgressBar){
            pbProgressBar.setVisibility(View.VISIBLE);
            relayMainContentLayout.setVisibility(View.GONE);
        }else{
            pbProgressBar.setVisibility(View.GONE);
            relayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**********************************************************************************************
     * Method displays an AlertDialog with any passed error message!                              *
     *********************************************************************************************/
    private void codeToShowSelectCooperativeErrorDialog(final String errorMessage){
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }


        //Initialize the custom view and inflate from Layout XML
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the dialog supplies the layout parameters instead of the XML
        // root.
        View viewErrorsPopupDialog = inflater.inflate(R.layout.dg_general_error, null, false);

        //Initialize AlertDialog
        AlertDialog.Builder bulSelectCooperativeError = new AlertDialog.Builder(this);
        bulSelectCooperativeError.setView(viewErrorsPopupDialog);
        // Dismissing with Back or by tapping outside skips the OK handler, so the empty-state
        // panel is shown only when OK is pressed.
        bulSelectCooperativeError.setCancelable(true);
        final AlertDialog adgSelectCooperativeError = bulSelectCooperativeError.create();
        // The text is set after show(); it still appears because it is written to the same
        // inflated view the dialog displays.
        adgSelectCooperativeError.show();

        //Get References!
        if(!TextUtils.isEmpty(errorMessage)){
            // An empty message leaves the layout's default error text in place.
            TextView txtGeneralError = viewErrorsPopupDialog.findViewById(R.id.txtGeneralErrorMessage);
            txtGeneralError.setText(errorMessage);
        }

        Button btnGeneralErrorOkay = viewErrorsPopupDialog.findViewById(R.id.btnGeneralErrorOkay);
        btnGeneralErrorOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After dismissal the message moves into the empty-state panel, so it stays
                // readable on the screen.
                adgSelectCooperativeError.dismiss();

                //Check if we had an extra error message for display in case we couldn't fetch the Cooperatives
                if(!TextUtils.isEmpty(errorMessage)){
                    //Show Nothing To Show section and pass the error message
                    codeToShowNothingToShow(errorMessage, true);
                }else{
                    //Not specific error message set but just show the regular message
                    codeToShowNothingToShow(null, true);
                }

            }
        });
    }

    /**********************************************************************************************
     * onOptionsItemSelected() method for handling Menu Selection Item Click Operations           *
     *********************************************************************************************/
    //Handle Menu Button Clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The Up arrow behaves exactly like the system Back button.
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Listener for the Asynchronous AsyncUserCreate Method Class
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser() {
        @Override
        public void codeToExposeSavedUserObject(ModelUser clsSavedUser) {
            // Runs once per saved record. A null result, or one without a farmer code, does not
            // trigger a display from here.
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " + gson.toJson(clsSavedUser));
            if(clsSavedUser != null && clsSavedUser.getsUserFarmerCode() != null){
                //Update has been completed successfully
                //Continue Displaying Farmer Cooperative data
                codeToDisplayFarmerCooperatives(lsFarmerCooperatives);
            }
        }

        @Override
        public void codeToExposeFetchedUserObject(ModelUser clsFetchedUser) {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " + gson.toJson(clsFetchedUser));
        }

        // Displays the list whether or not the individual saves succeeded, so the fetched data is
        // shown even if local storage failed.
        @Override
        public void codeToExposeCompletionOfSavingUserObject() {
            //Continue with process if async completes
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
            //Continue Displaying Farmer Cooperative data
            codeToDisplayFarmerCooperatives(lsFarmerCooperatives);
        }
    };
}
