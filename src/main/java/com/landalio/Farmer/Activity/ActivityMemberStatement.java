/*
 * Loads a farmer's member statement from the API and shows it as a list, with a progress bar, an
 * empty-state panel, an error dialog and pull-to-refresh. onCreate sets up the views and starts
 * the load, and each swipe reruns the same entry point. That entry point reads the stored access
 * data. When connected, it requests the statement with the access token and the farmer code of the
 * user passed in the intent; when that code is empty, it reads the user locally and the callback
 * starts the same request. Offline, it shows the empty-state message. The Retrofit callback maps
 * each API row to a display model and hands the list to a new adapter.
 */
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVMemberStatement;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelMemberStatement;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseMemberStatement;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.AsyncUserRead;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMemberStatement extends AppCompatActivity{

    private static final String sLOG_TAG = ActivityMemberStatement.class.getSimpleName();

    /**
     * Application context, used only to look up string resources; the error dialog is built with
     * the activity itself, because a dialog needs a window.
     */
    private Context coxContext;
    private Gson gson;

    /**
     * User handed in through the intent extra; its farmer code picks whose statement is requested.
     * While it is null, a connected load sends no request and shows no message.
     */
    private ModelUser clsUserSelectedCooperative;

    private RecyclerView rvMemberStatement;
    private RelativeLayout relayMainContentLayout;
    private ProgressBar pbProgressBar;
    private LinearLayout lilayNothingToShow;
    private SwipeRefreshLayout srlaySwipeToRefresh;

    private UserRead clsUserRead;
    private ZLFUtil clsZLFUtil;

    /**
     * Kept as a field, not a local, because interAsyncResponseUser reads it later, once the
     * asynchronous user read finishes. A load sets it only when it is connected and has access
     * data.
     */
    private String sUserAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_statement);

        coxContext = this.getApplicationContext();

        //Initialise the Action Bar
        ActionBar clsActivityActionBar = getSupportActionBar();
        if(clsActivityActionBar != null){
            clsActivityActionBar.setTitle(coxContext.getResources().getString(R.string.activity_member_statement));
            // The Up arrow this enables is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initializeVariablesAndUIObjects();
    }

    private void initializeVariablesAndUIObjects(){

        clsUserRead = new UserRead(this);
        clsZLFUtil = new ZLFUtil();
        // Pretty-printing Gson that only formats log output; the API response itself is parsed by
        // the Retrofit client.
        gson = new GsonBuilder().setPrettyPrinting().create();
        srlaySwipeToRefresh = findViewById(R.id.srlayMemberStatementSwipeToRefresh);

        relayMainContentLayout = findViewById(R.id.relayMemberStatementMainContent);
        lilayNothingToShow = findViewById(R.id.lilayNothingToShow);
        // The listener is attached before the first load, so a swipe during that load already
        // triggers a rerun.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);

        pbProgressBar = findViewById(R.id.pbMemberStatement);
        rvMemberStatement = findViewById(R.id.rvMemberStatement);
        // The list is rebuilt through a new adapter on each load, and the row count never changes
        // its own size, so fixed size is set once here.
        rvMemberStatement.setHasFixedSize(true);
        rvMemberStatement.setLayoutManager(new LinearLayoutManager(this));
        rvMemberStatement.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        Intent intent = getIntent();
        // Null when the extra is missing; the cast assumes the sender put a ModelUser under this
        // key.
        clsUserSelectedCooperative = (ModelUser) intent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);

        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));

        // Must run last, because the load uses the views, helpers and intent user set above.
        codeToInitiateProcessToFetchAndDisplayMemberStatement();
    }

    /**
     * Single entry point for a load, called from onCreate and from the swipe listener. If no
     * access data is stored (bunData is null), it returns without changing any view.
     */
    private void codeToInitiateProcessToFetchAndDisplayMemberStatement(){
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - CALLED!");

        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - Attempting to read User Access Data!");
        Bundle bunData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

        if((bunData != null)) {
            //Check for Internet Connectivity
            if (clsZLFUtil.codeToCheckForInternetConnectivity(this)) {
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - Internet Connectivity AVAILABLE!");
                sUserAccessToken = bunData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
                String sUserNationalId = bunData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - " +
                        "sUserAccessToken present: " + (sUserAccessToken != null) + "              " + "sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));

                //Only continue when the User Access Token and National ID are both set.
                if ((sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                        && (sUserNationalId != null && !sUserNationalId.equalsIgnoreCase(""))) {

                    // With no intent user, nothing is requested and no view changes, so the screen
                    // stays as it was.
                    if(clsUserSelectedCooperative != null){
                        String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();

                        //Check if sUserAccessToken and farmer code is null or empty. If yes, attempt to fetch
                        //the User from Local Storage.
                        if((sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                                && (sFarmerCode != null && !sFarmerCode.equalsIgnoreCase(""))){

                            //Fetch Member Statement Data ONLINE
                            codeToFetchMemberStatementDataOnline(sUserAccessToken, sFarmerCode);
                        }
                        else{
                            //Fetch User Objects from the Local Storage.
                            new AsyncUserRead(interAsyncResponseUser, this, pbProgressBar, sFarmerCode).execute();
                        }
                    }
                }
            }
            else{
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - Internet Connectivity UNAVAILABLE!");
                String sUserNationalId = bunData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);

                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMemberStatement() - sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));

                //Load Member Statement Data OFFLINE
                if(sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")){
                    codeToFetchMemberStatementDataOffline(sUserNationalId);
                }
            }
        }
    }

    private void codeToFetchMemberStatementDataOffline(String sUserNationalId){
        // No statement is kept locally, so there is nothing to show offline.
        codeToShowNothingToShow(coxContext.getResources().getString(R.string.sNothingToShowMemberStatement), true);
    }

    /**
     * Created as a field initialiser, before onCreate. srlaySwipeToRefresh is read only when a
     * refresh fires, by which time initializeVariablesAndUIObjects has set it.
     */
    private SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The pull's spinner stops at once: a request shows the progress bar in place of the
            // list, and an error or a load that starts no request leaves no spinner behind.
            srlaySwipeToRefresh.setRefreshing(false);
            codeToInitiateProcessToFetchAndDisplayMemberStatement();
        }
    };

    /**
     * Shows the progress bar, builds an API client authorised with the token, and asks for the
     * farmer's statement over the year-to-date period. The call is queued asynchronously, so this
     * returns at once, and every outcome is handled in the callback below.
     */
    private void codeToFetchMemberStatementDataOnline(String sUserAccessToken, String sFarmerCode){

        Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - Fetching Member Statement data ONLINE!");
        codeToShowHideProgressBar(true);

        Call<ModelAPIResponseMemberStatement> callMemberStatementRequest = APIRetrofitHelper
                .codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken)
                .apiGETFarmerMemberStatement(
                        sFarmerCode,
                        ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.YEAR_TO_DATE.toString()
                );
        // Retrofit runs these callbacks on the Android main thread, so they may touch the views
        // directly.
        callMemberStatementRequest.enqueue(new Callback<ModelAPIResponseMemberStatement>() {
            @Override
            public void onResponse(Call<ModelAPIResponseMemberStatement> call, Response<ModelAPIResponseMemberStatement> response){
                Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - response STRING: " + gson.toJson(response.toString()));
                Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - response MESSAGE: " + gson.toJson(response.message()));
                Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - response: " + gson.toJson(response.body()));
                // Hidden before any branching, so success, empty data and errors all bring the
                // main content back.
                codeToShowHideProgressBar(false);
                //Check if the response is successful.
                if(response.isSuccessful()){
                    ModelAPIResponseMemberStatement clsAPIResponseMemberStatement = response.body();
                    // A missing body or data list shows the empty-state panel with a null message.
                    // That keeps whatever text the message view already held, either the layout's
                    // default or the last message set.
                    if((clsAPIResponseMemberStatement != null) && (clsAPIResponseMemberStatement.getData() != null)){
                        List<ModelAPIResponseMemberStatement.ModelAPIResponseMemberStatementData> lsAPIResponseMemberStatementData = clsAPIResponseMemberStatement.getData();
                        Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - lsAPIResponseMemberStatementData: " + lsAPIResponseMemberStatementData.size());

                        // An empty list shows the statement-specific empty message instead of the
                        // rows.
                        if(lsAPIResponseMemberStatementData.size() > 0){
                            // Hides the panel left by an earlier empty or offline load before the
                            // rows appear.
                            codeToShowNothingToShow(null, false);

                            List<ModelMemberStatement> lsModelMemberStatementData = new ArrayList<ModelMemberStatement>();

                            //Convert the API MemberStatement Data object to Member Statement data objects
                            for(ModelAPIResponseMemberStatement.ModelAPIResponseMemberStatementData clsAPIResponseMemberStatementData : lsAPIResponseMemberStatementData){
                                Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - clsAPIResponseMemberStatementData: " + gson.toJson(clsAPIResponseMemberStatementData));

                                // One display model per API row, in the same order, so the list
                                // shows rows in the order the server sent them.
                                ModelMemberStatement clsModelMemberStatement = new ModelMemberStatement();

                                //Set Member Statement data fields.
                                clsModelMemberStatement.setsStatementCode(clsAPIResponseMemberStatementData.getCode());
                                clsModelMemberStatement.setsStatementFarmerCode(clsAPIResponseMemberStatementData.getFarmer_code());
                                clsModelMemberStatement.setsStatementReferenceCode(clsAPIResponseMemberStatementData.getReference_code());
                                clsModelMemberStatement.setsStatementMonthlyPeriodCode(clsAPIResponseMemberStatementData.getMonthly_period_code());
                                clsModelMemberStatement.setsStatementTransactionType(clsAPIResponseMemberStatementData.getTransaction_type());
                                clsModelMemberStatement.setsStatementDescription(clsAPIResponseMemberStatementData.getDescription());
                                clsModelMemberStatement.setsStatementCRDR(clsAPIResponseMemberStatementData.getCr_dr());
                                clsModelMemberStatement.setsStatementTransactionDate(clsAPIResponseMemberStatementData.getTrans_date());
                                clsModelMemberStatement.setdStatementQuantity(clsAPIResponseMemberStatementData.getQuantity());
                                clsModelMemberStatement.setdStatementAmount(clsAPIResponseMemberStatementData.getAmount());
                                clsModelMemberStatement.setdStatementAdvanceLimit(clsAPIResponseMemberStatementData.getAdvance_limit());
                                clsModelMemberStatement.setdStatementAccountBalance(clsAPIResponseMemberStatementData.getAccount_balance());
                                clsModelMemberStatement.setdStatementCredit(clsAPIResponseMemberStatementData.getCredit());
                                clsModelMemberStatement.setdStatementDebit(clsAPIResponseMemberStatementData.getDebit());

                                //Add Member Statement data object to List object
                                lsModelMemberStatementData.add(clsModelMemberStatement);
                            }

                            //Display Member Statement Data.
                            codeToDisplayMemberStatementData(lsModelMemberStatementData);

                            //Save and update Member Statement Data locally
                            codeToLocallySaveAndUpdateMemberStatementData(lsModelMemberStatementData);
                        }
                        else{
                            String sErrorMessage = coxContext.getResources().getString(R.string.sNothingToShowMemberStatement);
                            codeToShowNothingToShow(sErrorMessage, true);
                        }
                    }
                    else{
                        codeToShowNothingToShow(null, true);
                    }
                }
                else{
                    // Non-2xx reply: the dialog text depends on whether the server's error body
                    // holds a readable message.
                    if(response.errorBody() != null){
                        Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - response.errorBody() NOT NULL!");
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);

                        if(sAPIErrorMessage != null && !sAPIErrorMessage.equalsIgnoreCase("")){
                            // The server's message is formatted into the partial-error string as
                            // its argument, so the user sees the reason the server gave.
                            String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatementPartial, sAPIErrorMessage);
                            codeToShowMemberStatementErrorDialog(sErrorMessage);
                        }
                        else{
                            String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatement);
                            codeToShowMemberStatementErrorDialog(sErrorMessage);
                        }
                    }
                    else{
                        Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onResponse() - response.errorBody() IS NULL!");
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatement);
                        codeToShowMemberStatementErrorDialog(sErrorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseMemberStatement> call, Throwable throwable){
                Log.e(sLOG_TAG, "codeToFetchMemberStatementDataOnline() - callMemberStatementRequest - onFailure() - throwable: " + throwable.getMessage());
                // Restores the main content, as in onResponse, before showing the generic error.
                codeToShowHideProgressBar(false);
                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatement);
                codeToShowMemberStatementErrorDialog(sErrorMessage);
            }
        });
    }

    private void codeToLocallySaveAndUpdateMemberStatementData(List<ModelMemberStatement> lsModelMemberStatementData){

    }

    /**
     * A new adapter replaces any earlier one, so a refresh shows only the latest rows, not old
     * rows plus new ones.
     */
    private void codeToDisplayMemberStatementData(List<ModelMemberStatement> lsModelMemberStatementData){
        //Attach the Member Statement data list object to the adapter.
        AdapterRVMemberStatement adaRVMemberStatement = new AdapterRVMemberStatement(this, lsModelMemberStatementData);
        rvMemberStatement.setAdapter(adaRVMemberStatement);

        //Stop refreshing
        srlaySwipeToRefresh.setRefreshing(false);
    }

    /**
     * Shows a cancellable error dialog with one Okay button. A null or empty message keeps the
     * layout's default text.
     */
    private void codeToShowMemberStatementErrorDialog(String sErrorMessage){
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if(isFinishing() || isDestroyed()){
            return;
        }

        // Inflated without a parent because the AlertDialog supplies the container once setView is
        // called.
        View view = LayoutInflater.from(this).inflate(R.layout.dg_general_error, null, false);
        AlertDialog.Builder adbDialog = new AlertDialog.Builder(this);
        adbDialog.setView(view);
        // Back or an outside tap also closes it, so the Okay button is not the only way out.
        adbDialog.setCancelable(true);
        AlertDialog adgError = adbDialog.create();
        // The text is set after show(), which works because the dialog displays this same view
        // object.
        adgError.show();

        if(!TextUtils.isEmpty(sErrorMessage)){
            TextView txtErrorMessage = view.findViewById(R.id.txtGeneralErrorMessage);
            txtErrorMessage.setText(sErrorMessage);
        }

        Button btnOkay = view.findViewById(R.id.btnGeneralErrorOkay);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adgError is captured from the enclosing method; it is assigned once, so the
                // anonymous listener may use it.
                adgError.dismiss();
            }
        });
    }

    /**
     * This method is used to show and hide the progress bar.
     *
     * @param booShowProgressBar: TRUE, shows the progress bar View. FALSE, hides the progress bar View.
     */
    private void codeToShowHideProgressBar(boolean booShowProgressBar){
        // The loading state swaps the whole main content for the bar, so the list and the empty
        // panel cannot be touched while a request runs.
        if(booShowProgressBar){
            pbProgressBar.setVisibility(View.VISIBLE);
            relayMainContentLayout.setVisibility(View.GONE);
        }
        else{
            pbProgressBar.setVisibility(View.GONE);
            relayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the empty-state panel and stops the swipe spinner. The message is replaced only when
     * it is non-empty, so callers pass null to keep the current text. Passing false hides the
     * panel and ignores the message.
     */
    private void codeToShowNothingToShow(String sDisplayMessage, boolean booShowNothingToShow){
        if(booShowNothingToShow){
            if(!TextUtils.isEmpty(sDisplayMessage)){
                TextView txtNothingToShowMessage = findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sDisplayMessage);
            }
            lilayNothingToShow.setVisibility(View.VISIBLE);
        }
        else{
            lilayNothingToShow.setVisibility(View.GONE);
        }

        //Stop swipe refresh
        srlaySwipeToRefresh.setRefreshing(false);
    }

    /**
     * Receives results from AsyncUserRead. Only the fetched-user callback acts; the two save
     * callbacks only log, because this screen never saves a user.
     */
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser() {
        @Override
        public void codeToExposeFetchedUserObject(ModelUser clsUser) {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " + (clsUser != null ? "[REDACTED]" : "null"));

            //Check if the user Object is null or not.
            if((clsUser != null) && (clsUser.getsUserFarmerCode() != null)){
                Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken present: " + (sUserAccessToken != null));
                String sUserFarmerCode = clsUser.getsUserFarmerCode();

                String sUserCooperativeCode = clsUser.getsUserCooperativeCode();
                String sUserFarmerCooperativeCode = clsUser.getsUserFarmerCooperativeCode();
                String sUserCooperativeName = clsUser.getsUserCooperativeName();

                Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken present: " + (sUserAccessToken != null));
                //Check if Access Token, User Farmer Code, User Cooperative code, Cooperative Farmer Code and User Cooperative Name are null or empty.
                if((sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                        && (sUserFarmerCode != null && !sUserFarmerCode.equalsIgnoreCase(""))
                        && (sUserCooperativeCode != null && !sUserCooperativeCode.equalsIgnoreCase(""))
                        && (sUserFarmerCooperativeCode != null && !sUserFarmerCooperativeCode.equalsIgnoreCase(""))
                        && (sUserCooperativeName != null && !sUserCooperativeName.equalsIgnoreCase(""))){
                    //Fetch Member Statement data from Online
                    codeToFetchMemberStatementDataOnline(sUserAccessToken, sUserFarmerCode);
                }
                else{
                    String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatement);
                    codeToShowMemberStatementErrorDialog(sErrorMessage);
                }
            }
            else{
                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMemberStatement);
                codeToShowMemberStatementErrorDialog(sErrorMessage);
            }
        }

        @Override
        public void codeToExposeSavedUserObject(ModelUser clsUser) {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " + (clsUser != null ? "[REDACTED]" : "null"));
        }

        @Override
        public void codeToExposeCompletionOfSavingUserObject() {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
        }
    };

    /**
     * Handles the Up arrow shown in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate behaves like Back, as on the milk production screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
