/*
 * Shows a farmer's dashboard for one cooperative: month-to-date milk litres, account balance and
 * advance limit, plus up to five of today's milk collection records. On creation and on each
 * swipe-to-refresh it reads the stored access data. With a connection it requests the statistics
 * from the API and, only after those succeed, today's milk production, saving both locally.
 * Without a connection it shows the locally saved statistics and production instead. The selected
 * cooperative arrives as an intent extra and is forwarded to each screen it opens except
 * cooperative selection, and the request-advance button checks onboarding with the API before
 * choosing between the advance request and onboarding screens.
 */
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVMilkProduction;
import com.landalio.Farmer.Entities.EntityDashboardStatistic;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelDashboardStatistic;
import com.landalio.Farmer.Model.ModelMilkProduction;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseDashboardStatistics;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseMilkProduction;
import com.landalio.Farmer.R;
import com.landalio.Farmer.RoomDB.LocalMilkProduction;
import com.landalio.Farmer.RoomDB.RoomDBHelper;
import com.landalio.Farmer.User.AsyncUserRead;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDashboard extends AppCompatActivity {

    private static final String sLOG_TAG = "ActivityDashboard";
    /**
     * Set in onCreate and cleared in onDestroy, so getCurrentInstance returns the most recently
     * created dashboard still alive, or null.
     */
    private static ActivityDashboard actCurrentActivity;
    /**
     * Application context, set in onCreate. It is used for string resources and for the Room
     * database instance, including from network callbacks and database executor tasks.
     */
    private Context coxContext;

    private SwipeRefreshLayout srlaySwipeToRefresh;
    private LinearLayout lilayMainContentLayout, lilayNothingToShow;
    private ProgressBar pbProgressBar;
    private TextView txtCurrentCooperative, txtMilkProduce, txtAccountBalance, txtAdvanceLimit;
    private RecyclerView rvMilkProduction;

    /**
     * Read from the intent extra during initialization and never reassigned afterwards. When it is
     * null, the online path starts no request, the offline milk read gets a null farmer code, and
     * the offline balance and limit are left unset.
     */
    private ModelUser clsUserSelectedCooperative;
    /**
     * Filled only by the online branch of a refresh. It is reused later by the async user-read
     * callback and by the advance check, so if every refresh so far ran offline it stays null and
     * the request-advance button does nothing.
     */
    private String sUserAccessToken;
    private ZLFUtil clsZLFUtil;
    private UserRead clsUserRead;
    /**
     * Pretty-printing Gson used only to turn response bodies into log text.
     */
    private Gson gson;

    /**
     * Receives the results of AsyncUserRead, which a refresh starts when the selected cooperative
     * lacks a farmer or cooperative code; of its three callbacks only the fetched-user one changes
     * anything on screen.
     */
    private final InterfaceAsyncResponseUser interAsyncResponseUserRead = new InterfaceAsyncResponseUser() {
        @Override
        public void codeToExposeCompletionOfSavingUserObject() {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
        }

        @Override
        public void codeToExposeSavedUserObject(ModelUser savedUser) {
            Log.e(sLOG_TAG, "interAsyncResponseUserRead - codeToExposeSavedUserObject() - savedUser: " + (savedUser != null ? "[REDACTED]" : "null"));
        }

        @Override
        public void codeToExposeFetchedUserObject(ModelUser fetchedUser) {
            Log.e(sLOG_TAG, "interAsyncResponseUserRead - codeToExposeFetchedUserObject() - fetchedUser: " + (fetchedUser != null ? "[REDACTED]" : "null"));
            // A null user or a null farmer code goes straight to the sign-in error dialog without
            // checking the other fields.
            if(fetchedUser != null && fetchedUser.getsUserFarmerCode() != null) {
                String sFarmerCode = fetchedUser.getsUserFarmerCode();
                String sCooperativeCode = fetchedUser.getsUserCooperativeCode();
                String sFarmerCooperativeCode = fetchedUser.getsUserFarmerCooperativeCode();
                String sCooperativeName = fetchedUser.getsUserCooperativeName();
                // Unlike the intent-based path, this path also requires a non-empty
                // farmer-cooperative code and cooperative name. The token is the one stored by the
                // refresh that started the read, so if any of the five values is null or empty the
                // request is skipped and the sign-in error is shown.
                if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("") && sFarmerCode != null && !sFarmerCode.equalsIgnoreCase("") && sCooperativeCode != null && !sCooperativeCode.equalsIgnoreCase("") && sFarmerCooperativeCode != null && !sFarmerCooperativeCode.equalsIgnoreCase("") && sCooperativeName != null && !sCooperativeName.equalsIgnoreCase("")) {

                    // The header is updated before the request so it names the cooperative whose
                    // figures are about to load.
                    txtCurrentCooperative.setText(sCooperativeName);

                    // The fetched codes are used for this request only; clsUserSelectedCooperative
                    // is not updated, so the next refresh takes the same user-read route again.
                    codeToFetchDashboardStatisticsOnline(sUserAccessToken, sFarmerCode, sCooperativeCode, sFarmerCooperativeCode);
                } else {
                    showErrorDialog("Unfortunately, we couldn't display your Dashboard Statistics. You'll need to sign in then try again, later.");
                }
            } else {
                showErrorDialog("Unfortunately, we couldn't display your Dashboard Statistics. You'll need to sign in then try again, later.");
            }
        }
    };

    /**
     * A swipe reruns the whole load, re-reading the stored access data and the connectivity state,
     * so it can switch between the online and offline paths.
     */
    private SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            codeToInitiateProcessToFetchAndDisplayDashboardData();
        }
    };

    /**
     * One listener serves every tappable dashboard view and dispatches on the view id. Two ids
     * open the same milk production screen, and the advance button goes through the onboarding
     * check rather than opening a screen directly.
     */
    private final View.OnClickListener clkDashboard = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int iViewID = view.getId();
            if (iViewID == R.id.txtDashboardCurrentCooperative) {
                codeToStartActivitySelectCooperative();
            } else if (iViewID == R.id.txtDashboardMilkProductionViewMore) {
                codeToStartActivityMilkProduction();
            } else if (iViewID == R.id.txtDashboardAccountBalanceValue) {
                codeToStartActivityMemberStatement();
            } else if (iViewID == R.id.txtDashboardAdvanceLimitValue) {
                codeToStartActivityAdvances();
            } else if (iViewID == R.id.btnDashboardMilkProduceViewMore) {
                codeToStartActivityMilkProduction();
            } else if (iViewID == R.id.btnDashboardRequestAdvance) {
                validateUserCreditOnboarding();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        coxContext = getApplicationContext();
        // Assigned before initialization so getCurrentInstance already returns this activity while
        // the first load is running.
        actCurrentActivity = this;//Identify Current/Active Activity

        ActionBar abxActionBar = getSupportActionBar();
        if(abxActionBar != null){
            abxActionBar.setTitle(coxContext.getResources().getString(R.string.activity_dashboard));
            abxActionBar.setIcon(R.drawable.menu_account);
        } //END Initialization of ActionBar

        // Initialization also starts the first data load, so fetching begins during onCreate.
        initializeVariablesAndUIObjects();//Run Method initializeVariablesAndUIObjects()
    }

    /**
     * Returns null once the last dashboard has been destroyed, so callers have to check the
     * result.
     */
    public static ActivityDashboard getCurrentInstance(){
        return actCurrentActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed dashboard lets go of the static reference, so it does not hold the dead
        // activity and its views; a newer dashboard keeps its own.
        if (actCurrentActivity == this) {
            actCurrentActivity = null;
        }
    }

    private void initializeVariablesAndUIObjects(){
        // The helpers and Gson must exist before the load started at the end of this method,
        // because that load and its callbacks use all three.
        clsUserRead = new UserRead(this);
        clsZLFUtil = new ZLFUtil();
        gson = new GsonBuilder().setPrettyPrinting().create();

        srlaySwipeToRefresh = findViewById(R.id.srlayDashboardSwipeToRefresh);
        lilayMainContentLayout = findViewById(R.id.lilayDashboardMainContent);
        lilayNothingToShow = findViewById(R.id.lilayNothingToShow);
        // Pulling down the layout calls the same load that runs at startup.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);
        pbProgressBar = findViewById(R.id.pbDashboard);
        txtCurrentCooperative = findViewById(R.id.txtDashboardCurrentCooperative);
        txtMilkProduce = findViewById(R.id.txtDashboardMilkProduceValue);
        txtAccountBalance = findViewById(R.id.txtDashboardAccountBalanceValue);
        txtAdvanceLimit = findViewById(R.id.txtDashboardAdvanceLimitValue);

        TextView txtMilkProductionViewMore = findViewById(R.id.txtDashboardMilkProductionViewMore);

        txtCurrentCooperative.setOnClickListener(clkDashboard);
        txtAccountBalance.setOnClickListener(clkDashboard);
        txtAdvanceLimit.setOnClickListener(clkDashboard);
        txtMilkProductionViewMore.setOnClickListener(clkDashboard);

        rvMilkProduction = findViewById(R.id.rvDashboardMilkProduction);
        // Vertical list; fixed size lets the RecyclerView skip re-measuring itself when the
        // adapter is swapped.
        rvMilkProduction.setLayoutManager(new LinearLayoutManager(this));
        rvMilkProduction.setHasFixedSize(true);

        Button btnMilkProduceViewMore = findViewById(R.id.btnDashboardMilkProduceViewMore);
        Button btnRequestAdvance = findViewById(R.id.btnDashboardRequestAdvance);

        btnMilkProduceViewMore.setOnClickListener(clkDashboard);
        btnRequestAdvance.setOnClickListener(clkDashboard);

        Intent itIntent = getIntent();
        // Null when the starting intent carries no cooperative extra; the cast fails if the extra
        // holds another Serializable type.
        clsUserSelectedCooperative = (ModelUser) itIntent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
        // Without a cooperative the header keeps the text from the layout until a user read fills
        // it.
        if(clsUserSelectedCooperative != null) {
            String sCooperativeName = clsUserSelectedCooperative.getsUserCooperativeName();
            txtCurrentCooperative.setText(sCooperativeName);
        }

        // Must come last: the load needs the views, listeners and selected cooperative set above.
        codeToInitiateProcessToFetchAndDisplayDashboardData();
    }

    /**
     * Chooses between the online and offline paths. If no stored access bundle exists, the method
     * returns without loading anything.
     */
    private void codeToInitiateProcessToFetchAndDisplayDashboardData() {
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - CALLED!");

        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - Attempting to read User Access Data!");
        Bundle bnUserDataBundle = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        if(bnUserDataBundle != null) {

            // The connectivity check alone decides the path; a request that later fails online
            // does not fall back to saved data.
            if (clsZLFUtil.codeToCheckForInternetConnectivity(this)) {
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - Internet Connectivity AVAILABLE!");
                sUserAccessToken = bnUserDataBundle.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
                String sUserNationalId = bnUserDataBundle.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - sUserAccessToken: " + (sUserAccessToken != null ? "[REDACTED]" : "null") + "              sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));


                // The national id is only checked on this path and is not sent with any request;
                // both it and the token must be non-empty.
                if (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("") && sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")) {

                    // With no selected cooperative, no request and no user read is started.
                    if(clsUserSelectedCooperative != null) {
                        String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
                        String sCooperativeCode = clsUserSelectedCooperative.getsUserCooperativeCode();
                        String sFarmerCooperativeCode = clsUserSelectedCooperative.getsUserFarmerCooperativeCode();

                        // Farmer and cooperative codes are required; the farmer-cooperative code
                        // is passed along even if it is empty. When a code is missing, the user
                        // record is read asynchronously by the farmer-cooperative code and loading
                        // resumes in interAsyncResponseUserRead.
                        if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("") && sFarmerCode != null && !sFarmerCode.equalsIgnoreCase("") && sCooperativeCode != null && !sCooperativeCode.equalsIgnoreCase("")) {
                            codeToFetchDashboardStatisticsOnline(sUserAccessToken, sFarmerCode, sCooperativeCode, sFarmerCooperativeCode);
                        } else {
                            // AsyncUserRead is given the progress bar so it can show its own
                            // loading state.
                            AsyncUserRead asyUserRead = new AsyncUserRead(interAsyncResponseUserRead, this, pbProgressBar, sFarmerCooperativeCode);
                            asyUserRead.execute();
                        }
                    }
                }
            } else {
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - Internet Connectivity UNAVAILABLE!");
                String sUserNationalId = bnUserDataBundle.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayDashboardData() - sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));

                // Offline, the two reads run independently, each on its own thread path, and each
                // fills only its own views.
                if (sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")) {
                    codeToFetchDashboardStatisticDataOffline(sUserNationalId);
                    codeToFetchMilkProductionDataOffline(sUserNationalId);
                }
            }
        }
    }

    /**
     * Requests month-to-date statistics for the farmer code. Only a successful reply goes on to
     * request today's milk production, so the list and the statistics load one after the other,
     * never in parallel.
     */
    private void codeToFetchDashboardStatisticsOnline(final String sUserAccessToken, final String sFarmerCode, String sCooperativeCode, String sFarmerCooperativeCode) {
        Log.e(sLOG_TAG, "codeToFetchDashboardStatisticsOnline() - Fetching Dashboard Statistics ONLINE!");
        // Hides the main content while the request runs; each callback branch below hides the bar
        // again.
        showHideProgressBar(true);

        // A client is built for each call with the base URL and the current token; the period is
        // sent as the enum's string form.
        Call<ModelAPIResponseDashboardStatistics> callDashboardStatisticsRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken).apiGETFarmerDashboardStatistics(ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.MONTH_TO_DATE.toString(), sFarmerCode);
        callDashboardStatisticsRequest.enqueue(new Callback<ModelAPIResponseDashboardStatistics>() {
            @Override
            public void onResponse(Call<ModelAPIResponseDashboardStatistics> call, Response<ModelAPIResponseDashboardStatistics> response) {
                // On an HTTP error the body is null, so the log shows "null" and the details are
                // read from the error body below.
                Log.e(sLOG_TAG, "codeToFetchDashboardStatisticsOnline() - callDashboardStatisticsRequest - onResponse() - response: " + gson.toJson(response.body()));
                showHideProgressBar(false);

                if (response.isSuccessful()) {
                    ModelAPIResponseDashboardStatistics clsAPIResponseDashboardStatistics = response.body();
                    // A 2xx reply still needs the body's own success flag and non-null data.
                    // Otherwise the progress bar is hidden but nothing else on screen changes, and
                    // no production request follows.
                    if (clsAPIResponseDashboardStatistics != null && clsAPIResponseDashboardStatistics.isSuccess() && clsAPIResponseDashboardStatistics.getData() != null) {

                        ModelAPIResponseDashboardStatistics.ModelAPIResponseDashboardStatisticsData clsAPIStatisticsData = clsAPIResponseDashboardStatistics.getData();

                        // Copies the API fields one by one into the display model shared by the
                        // online and offline paths.
                        ModelDashboardStatistic clsDashboardStatistics = new ModelDashboardStatistic();
                        clsDashboardStatistics.setdDashboardMilkProduceQuantity(clsAPIStatisticsData.getCollections());
                        clsDashboardStatistics.setdDashboardAccountBalance(clsAPIStatisticsData.getAccount_balance());
                        clsDashboardStatistics.setdDashboardAdvanceLimit(clsAPIStatisticsData.getAdvance_limit());
                        clsDashboardStatistics.setdDashboardMilkProduceMorningQuantity(clsAPIStatisticsData.getMorning());
                        clsDashboardStatistics.setdDashboardMilkProduceAfternoonQuantity(clsAPIStatisticsData.getAfternoon());
                        clsDashboardStatistics.setdDashboardMilkProduceEveningQuantity(clsAPIStatisticsData.getEvening());
                        clsDashboardStatistics.setdDashboardTotalAdvances(clsAPIStatisticsData.getTotal_advances());

                        // Started before the display calls. It shows the progress bar again until
                        // its own reply arrives, so the statistic texts set next are written into
                        // content that is hidden at that moment.
                        codeToFetchMilkProductionDataOnline(sUserAccessToken, sFarmerCode);
                        codeToDisplayDashboardStatisticsData(clsDashboardStatistics);
                        // Only the litres fields reach the local store; see
                        // codeToLocallySaveAndUpdateDashboardStatisticsData.
                        codeToLocallySaveAndUpdateDashboardStatisticsData(clsDashboardStatistics);
                    }
                } else {
                    // Three outcomes: an API error message wrapped in the partial-statistics
                    // string, the generic dashboard error wrapped in the same string when that
                    // message is empty, or the generic error alone when there is no error body.
                    String sErrorMessage;
                    if(response.errorBody() != null){
                        Log.e(sLOG_TAG, "codeToFetchDashboardStatisticsOnline() - callDashboardStatisticsRequest - onResponse() - response.errorBody() NOT NULL!");
                        // The qualified field is needed because the parameter of the same name
                        // shadows it; on the paths that reach here both hold the same token.
                        sErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, ActivityDashboard.this.sUserAccessToken);
                        if(sErrorMessage != null && !sErrorMessage.equalsIgnoreCase("")){
                            showErrorDialog(coxContext.getResources().getString(R.string.dgErrorDashboardPartialStatistics, sErrorMessage));
                        } else {
                            sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                            showErrorDialog(coxContext.getResources().getString(R.string.dgErrorDashboardPartialStatistics, sErrorMessage));
                        }
                    } else {
                        Log.e(sLOG_TAG, "codeToFetchDashboardStatisticsOnline() - callDashboardStatisticsRequest - onResponse() - response.errorBody() IS NULL!");
                        sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                        showErrorDialog(sErrorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseDashboardStatistics> call, Throwable t) {
                Log.e(sLOG_TAG, "codeToFetchDashboardStatisticsOnline() - callDashboardStatisticsRequest - onResponse() - throwable: " + t.getMessage());
                showHideProgressBar(false);

                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                showErrorDialog(sErrorMessage);
            }
        });
    }
    /**
     * Requests today's collection records for the farmer code; called only from a successful
     * statistics reply.
     */
    private void codeToFetchMilkProductionDataOnline(final String sUserAccessToken, String sFarmerCode) {
        Log.e(sLOG_TAG, "codeToFetchMilkProduceDataOnline() - Fetching Milk Production data ONLINE!");
        showHideProgressBar(true);

        Call<ModelAPIResponseMilkProduction> callMilkProductionRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken).apiGETFarmerMilkProduction(ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.TODAY.toString(), sFarmerCode);
        callMilkProductionRequest.enqueue(new Callback<ModelAPIResponseMilkProduction>() {
            @Override
            public void onResponse(Call<ModelAPIResponseMilkProduction> call, Response<ModelAPIResponseMilkProduction> response) {
                Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response: " + gson.toJson(response.body()));
                showHideProgressBar(false);

                if (response.isSuccessful()) {
                    ModelAPIResponseMilkProduction clsAPIResponseMilkProduction = response.body();
                    if (clsAPIResponseMilkProduction != null && clsAPIResponseMilkProduction.isSuccess() && clsAPIResponseMilkProduction.getData() != null) {

                        List<ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData> lsMilkProductionData = clsAPIResponseMilkProduction.getData();
                        // An empty list is a valid result and shows the "nothing to show" milk
                        // production message instead of an error.
                        if(lsMilkProductionData.size() > 0){
                            // Hides any placeholder left from an earlier empty or failed load.
                            showNothingToShow(null, false);
                            List<ModelMilkProduction> listMilkProductions = new ArrayList<ModelMilkProduction>();

                            // Maps each API record to the model used by the adapter and the local
                            // store, keeping the order the API returned.
                            for (ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData clsAPIMilkProductionData : lsMilkProductionData) {
                                ModelMilkProduction clsMilkProduction = new ModelMilkProduction();
                                clsMilkProduction.setsMilkProductionCode(clsAPIMilkProductionData.getCode());
                                clsMilkProduction.setsMilkProductionFarmerCode(clsAPIMilkProductionData.getFarmer_code());
                                clsMilkProduction.setsMilkProductionFarmerCooperativeCode(clsAPIMilkProductionData.getFarmer_cooperative_code());
                                clsMilkProduction.setsMilkProductionFarmerName(clsAPIMilkProductionData.getFarmer_name());
                                clsMilkProduction.setsMilkProductionGraderName(clsAPIMilkProductionData.getGrader_name());
                                clsMilkProduction.setsMilkProductionCooperativeName(clsAPIMilkProductionData.getCooperative_name());
                                clsMilkProduction.setsMilkProductionPeriod(clsAPIMilkProductionData.getCollection_period());
                                clsMilkProduction.setsMilkProductionDate(clsAPIMilkProductionData.getCollection_date());
                                clsMilkProduction.setdMilkProductionQuantity(clsAPIMilkProductionData.getQuantity());
                                clsMilkProduction.setdMilkProductionRate(clsAPIMilkProductionData.getRate());
                                clsMilkProduction.setdMilkProductionTotalValue(clsAPIMilkProductionData.getTotal_value());

                                listMilkProductions.add(clsMilkProduction);
                            }

                            // The full list is saved, while the display keeps only the first five.
                            codeToDisplayMilkProductionData(listMilkProductions);
                            codeToLocallySaveAndUpdateMilkProductionData(listMilkProductions);
                        } else {
                            String sNothingToShowMessage = coxContext.getResources().getString(R.string.sNothingToShowMilkProduction);
                            showNothingToShow(sNothingToShowMessage, true);
                        }
                    } else {
                        // With a false success flag or null data the placeholder is shown with a
                        // null message, so it keeps whatever text it last had.
                        showNothingToShow(null, true);
                    }
                } else {
                    // Same three-way error handling as the statistics request, but using the
                    // partial milk production string.
                    String sErrorMessage;
                    if(response.errorBody() != null){
                        Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response.errorBody() NOT NULL!");
                        sErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, ActivityDashboard.this.sUserAccessToken);
                        if(sErrorMessage != null && !sErrorMessage.equalsIgnoreCase("")){
                            showErrorDialog(coxContext.getResources().getString(R.string.dgErrorDashboardPartialMilkProduction, sErrorMessage));
                        } else {
                            sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                            showErrorDialog(coxContext.getResources().getString(R.string.dgErrorDashboardPartialMilkProduction, sErrorMessage));
                        }
                    } else {
                        Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response.errorBody() IS NULL!");
                        sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                        showErrorDialog(sErrorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseMilkProduction> call, Throwable t) {
                Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onFailure() - throwable: " + t.getMessage());
                showHideProgressBar(false);

                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorDashboard);
                showErrorDialog(sErrorMessage);
            }
        });
    }

    /**
     * The saved statistic holds the litres only: its table has no balance or limit columns, so
     * those come from the selected cooperative as the cooperatives list last gave them.
     */
    private void codeToFetchDashboardStatisticDataOffline(String sUserNationalId) {
        // The handler is created on the calling thread and bound to the main looper, so the views
        // are updated on the main thread after the background read.
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        // The Room query runs on the shared database executor, off the main thread.
        RoomDBHelper.esDatabaseOperationExecutor.execute(() -> {
            final List<EntityDashboardStatistic> lsSavedStatistics = RoomDBHelper.getDatabaseInstance(coxContext)
                    .interRoomDashboardStatisticDAO().readDashboardStatisticByNationalId(sUserNationalId);
            hdlMain.post(() -> {
                // With nothing saved, only the swipe indicator is stopped; the figures keep
                // whatever they showed before.
                if (lsSavedStatistics.isEmpty()) {
                    srlaySwipeToRefresh.setRefreshing(false);
                    return;
                }
                // Only the first row returned is displayed.
                EntityDashboardStatistic entSavedStatistic = lsSavedStatistics.get(0);
                ModelDashboardStatistic clsDashboardStatistics = new ModelDashboardStatistic();
                clsDashboardStatistics.setdDashboardMilkProduceQuantity(entSavedStatistic.getDashboard_milk_collected());
                clsDashboardStatistics.setdDashboardMilkProduceMorningQuantity(entSavedStatistic.getDashboard_milk_morning());
                clsDashboardStatistics.setdDashboardMilkProduceAfternoonQuantity(entSavedStatistic.getDashboard_milk_afternoon());
                clsDashboardStatistics.setdDashboardMilkProduceEveningQuantity(entSavedStatistic.getDashboard_milk_evening());
                // Balance and limit come from the selected cooperative; without one they keep
                // whatever a new ModelDashboardStatistic holds.
                if (clsUserSelectedCooperative != null) {
                    clsDashboardStatistics.setdDashboardAccountBalance(clsUserSelectedCooperative.getdUserAccountBalance());
                    clsDashboardStatistics.setdDashboardAdvanceLimit(clsUserSelectedCooperative.getdUserAdvanceLimit());
                }
                codeToDisplayDashboardStatisticsData(clsDashboardStatistics);
            });
        });
    }
    /**
     * Reads the saved records for today's period. Without a selected cooperative the farmer code
     * passed is null; the national id parameter is not used in this read.
     */
    private void codeToFetchMilkProductionDataOffline(String sUserNationalId) {
        String sFarmerCode = clsUserSelectedCooperative != null ? clsUserSelectedCooperative.getsUserFarmerCode() : null;
        LocalMilkProduction.codeToReadMilkProduction(this, sFarmerCode, ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.TODAY, listSavedMilkProductions -> {
            // Same placeholder handling as the online path: records hide it, an empty result shows
            // the milk production message.
            if (listSavedMilkProductions.size() > 0) {
                showNothingToShow(null, false);
                codeToDisplayMilkProductionData(listSavedMilkProductions);
            } else {
                showNothingToShow(coxContext.getResources().getString(R.string.sNothingToShowMilkProduction), true);
            }
        });
    }

    /**
     * Builds a row holding the user's national id and the four litres values, then inserts it on
     * the database executor. The national id is read again from stored access data rather than
     * passed in, and balance and limit are not stored.
     */
    private void codeToLocallySaveAndUpdateDashboardStatisticsData(ModelDashboardStatistic clsDashboardStatistics) {
        final EntityDashboardStatistic entStatistic = new EntityDashboardStatistic();
        entStatistic.setDashboard_user_national_id(clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage().getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID));
        entStatistic.setDashboard_milk_collected(clsDashboardStatistics.getdDashboardMilkProduceQuantity());
        entStatistic.setDashboard_milk_morning(clsDashboardStatistics.getdDashboardMilkProduceMorningQuantity());
        entStatistic.setDashboard_milk_afternoon(clsDashboardStatistics.getdDashboardMilkProduceAfternoonQuantity());
        entStatistic.setDashboard_milk_evening(clsDashboardStatistics.getdDashboardMilkProduceEveningQuantity());
        RoomDBHelper.esDatabaseOperationExecutor.execute(() -> RoomDBHelper.getDatabaseInstance(coxContext)
                .interRoomDashboardStatisticDAO().createDashboardStatistic(entStatistic));
    }
    /**
     * Persistence of the records is delegated entirely to LocalMilkProduction.
     */
    private void codeToLocallySaveAndUpdateMilkProductionData(List<ModelMilkProduction> listFarmerMilkProductions) {
        LocalMilkProduction.codeToSaveMilkProduction(this, listFarmerMilkProductions);
    }

    private void codeToDisplayDashboardStatisticsData(ModelDashboardStatistic clsDashboardStatisticsDataToDisplay) {
        // Reached by successful statistics, online or saved, and stops the swipe indicator.
        srlaySwipeToRefresh.setRefreshing(false);

        // Money values get the currency string, a space and ZLFUtil formatting; litres are not
        // formatted.
        double dMilkProduceQty = clsDashboardStatisticsDataToDisplay.getdDashboardMilkProduceQuantity();
        String sAccountBalance = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(clsDashboardStatisticsDataToDisplay.getdDashboardAccountBalance());
        String sAdvanceLimit = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(clsDashboardStatisticsDataToDisplay.getdDashboardAdvanceLimit());

        // Java's double-to-string conversion is used directly, so 12 litres shows as "12.0"
        // followed by the litres suffix, and 12.5 as "12.5" followed by it.
        String sMilkProduceDisplay = dMilkProduceQty + coxContext.getResources().getString(R.string.sLitresInitial);


        txtMilkProduce.setText(sMilkProduceDisplay);
        txtAccountBalance.setText(sAccountBalance);
        txtAdvanceLimit.setText(sAdvanceLimit);
    }

    /**
     * Shows at most the first five records, replacing the adapter on each call; for example, 8
     * records show items 0 to 4, and 3 records show all three.
     */
    private void codeToDisplayMilkProductionData(List<ModelMilkProduction> listFarmerMilkProductions) {
        AdapterRVMilkProduction adaRVMilkProduction;

        if(listFarmerMilkProductions.size() >= 5){
            // subList returns a view backed by the original list, not a copy, so the adapter sees
            // the same objects as the caller's list.
            adaRVMilkProduction = new AdapterRVMilkProduction(listFarmerMilkProductions.subList(0, 5));
        } else {
            adaRVMilkProduction = new AdapterRVMilkProduction(listFarmerMilkProductions);
        }

        rvMilkProduction.setAdapter(adaRVMilkProduction);
    }

    /**
     * Asks the API whether the farmer has completed credit onboarding and opens the matching
     * screen. Offline or without a token, a tap does nothing.
     */
    private void validateUserCreditOnboarding(){
        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - Fetching Counties from API!");

        if (clsZLFUtil.codeToCheckForInternetConnectivity(this)) {
            Log.e(sLOG_TAG, "validateUserCreditOnboarding() - Internet Connectivity AVAILABLE!");

            if (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")) {
                // Shown only while the request runs: offline or without a token the dashboard
                // stays in view.
                showHideProgressBar(true);

                // The farmer code comes from the cooperative passed in by the intent.
                String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - sFarmerCode: " + sFarmerCode);

                // The reply carries the customer's onboarding state and, once complete, the data
                // used to build the validated customer.
                Call<ModelAPIResponseCustomer> callRequestCustomerOnboardingOrValidation = APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken).apiGETCreditVerifyCustomerOnboarding(sFarmerCode);
                callRequestCustomerOnboardingOrValidation.enqueue(new Callback<ModelAPIResponseCustomer>() {
                    @Override
                    public void onResponse(Call<ModelAPIResponseCustomer> call, Response<ModelAPIResponseCustomer> response) {
                        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - response Body: " + (response.body() != null ? "[REDACTED]" : "null"));

                        String sErrorMessage;

                        if (response.isSuccessful()) {
                            ModelAPIResponseCustomer clsAPIResponse = response.body();
                            if (clsAPIResponse != null) {
                                boolean bSuccess = clsAPIResponse.isSuccess();
                                if (bSuccess) {
                                    ModelAPIResponseCustomer.ModelAPIResponseCustomerData clsAPIResponseData = clsAPIResponse.getData();
                                    if(clsAPIResponseData != null) {
                                        boolean bOnboardingComplete = clsAPIResponseData.is_onboarding_complete();
                                        // A complete onboarding opens the advance request with a
                                        // customer built from the reply; an incomplete one opens
                                        // onboarding. A success flag with null data opens nothing,
                                        // and only the progress bar is hidden.
                                        if (bOnboardingComplete) {
                                            ModelCustomer clsValidatedCustomer = ModelCustomer.transformFromAPIResponseData(clsAPIResponseData);
                                            startActivityAdvanceRequest(clsValidatedCustomer);
                                        } else {
                                            startActivityCustomerOnboarding();
                                        }
                                    }
                                } else {
                                    // A false success flag, like a null body below, ends in the
                                    // onboarding screen rather than an error dialog.
                                    sErrorMessage = clsAPIResponse.getMessage();
                                    if (sErrorMessage != null && !sErrorMessage.equalsIgnoreCase("")){
                                        sErrorMessage = getResources().getString(R.string.dgErrorValidateCustomerPartial, sErrorMessage);
                                    } else {
                                        sErrorMessage = getResources().getString(R.string.dgErrorValidateCustomer);
                                    }

                                    startActivityCustomerOnboarding();
                                }
                            } else {
                                sErrorMessage = getResources().getString(R.string.dgErrorValidateCustomer);

                                startActivityCustomerOnboarding();
                            }

                        } else {
                            // No error dialog is shown here; the user is sent to onboarding instead
                            if(response.errorBody() != null){
                                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - response.errorBody() NOT NULL!");
                                // A null token is passed to the error reader on this path, unlike
                                // the dashboard requests above.
                                sErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                            } else {
                                Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - response.errorBody() IS NULL!");
                                sErrorMessage = getResources().getString(R.string.dgErrorValidateCustomer);
                            }

                            startActivityCustomerOnboarding();
                        }

                        // Runs after any response branch, once the next screen has been started.
                        showHideProgressBar(false);
                    }

                    @Override
                    public void onFailure(Call<ModelAPIResponseCustomer> call, Throwable t) {
                        // A network or parse failure is the only outcome of this check that shows
                        // an error dialog; no screen is opened.
                        Log.e(sLOG_TAG, "validateUserCreditOnboarding() - callAPIRequest - onResponse() - throwable: " + t.getMessage());
                        showHideProgressBar(false);

                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorValidateCustomer);
                        showErrorDialog(sErrorMessage);
                    }
                });
            }
        }
    }

    /**
     * The only navigation that does not forward the selected cooperative.
     */
    private void codeToStartActivitySelectCooperative() {
        startActivity(new Intent(this, ActivitySelectCooperative.class));
    }
    /**
     * Each screen below receives the selected cooperative under the same key so it works on the
     * same farmer and cooperative; the extra may be null.
     */
    private void codeToStartActivityMilkProduction() {
        Intent itProduction = new Intent(this, ActivityMilkProduction.class);
        itProduction.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itProduction);
    }
    private void codeToStartActivityMemberStatement() {
        Intent itMemberStatement = new Intent(this, ActivityMemberStatement.class);
        itMemberStatement.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itMemberStatement);
    }
    private void codeToStartActivityAdvances() {
        Intent itAdvances = new Intent(this, ActivityAdvances.class);
        itAdvances.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itAdvances);
    }

    /**
     * Carries the selected cooperative and the validated customer under separate keys.
     */
    private void startActivityAdvanceRequest(ModelCustomer clsValidatedCustomer) {
        Intent itAdvances = new Intent(this, ActivityAdvanceRequest.class);
        itAdvances.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        itAdvances.putExtra(ZLFConstants.sINKEY_DATA_MODEL_CREDIT_CUSTOMER, clsValidatedCustomer);
        startActivity(itAdvances);
    }
    private void startActivityCustomerOnboarding() {
        Intent itCustomerOnboarding = new Intent(this, ActivityCustomerOnboarding.class);
        itCustomerOnboarding.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itCustomerOnboarding);
    }

    /**
     * Reached from the account item in the options menu.
     */
    private void codeToStartActivityUserProfile() {
        Intent itUserProfile = new Intent(this, ActivityUserProfile.class);
        itUserProfile.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itUserProfile);
    }
    private void codeToStartActivityNotifications() {
        Intent itNotifications = new Intent(this, ActivityNotifications.class);
        itNotifications.putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, clsUserSelectedCooperative);
        startActivity(itNotifications);
    }

    /**
     * A null or empty message leaves the placeholder's current text as it is. Only the
     * placeholder's visibility changes here; the list and the figures are left as they are.
     */
    private void showNothingToShow(String sDisplayMessage, boolean bShowNothingToShow){
        if(bShowNothingToShow){
            if(!TextUtils.isEmpty(sDisplayMessage)){
                // The message view is looked up on each call rather than kept in a field.
                TextView txtNoContentDisplay = findViewById(R.id.txtNothingToShowMessage);

                txtNoContentDisplay.setText(sDisplayMessage);
            }

            lilayNothingToShow.setVisibility(View.VISIBLE);
        } else {
            lilayNothingToShow.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar and the main content are always shown one at a time, never both. A request
     * that is over, whatever it brought, also stops the swipe indicator.
     */
    private void showHideProgressBar(boolean bShowProgressBar){
        // Showing the bar leaves the swipe indicator as it is; only hiding it stops the indicator.
        if(bShowProgressBar) {
            pbProgressBar.setVisibility(View.VISIBLE);
            lilayMainContentLayout.setVisibility(View.GONE);
        } else {
            pbProgressBar.setVisibility(View.GONE);
            lilayMainContentLayout.setVisibility(View.VISIBLE);
            srlaySwipeToRefresh.setRefreshing(false);
        }
    }

    private void showErrorDialog(String sErrorMessage){
        // A reply that arrives after the user has left the screen shows no dialog: the window is
        // gone.
        if(isFinishing() || isDestroyed()){
            return;
        }

        // Inflated with no parent because AlertDialog supplies the container once the view is set.
        View dgErrorDialogView = LayoutInflater.from(this).inflate(R.layout.dg_general_error, null, false);
        AlertDialog.Builder bldrErrorDialog = new AlertDialog.Builder(this);
        bldrErrorDialog.setView(dgErrorDialogView);
        bldrErrorDialog.setCancelable(true);
        final AlertDialog adgErrorDialog = bldrErrorDialog.create();
        // The text is set after show; it changes the inflated view the dialog already displays. An
        // empty message keeps the layout's default text.
        adgErrorDialog.show();

        if(!TextUtils.isEmpty(sErrorMessage)){
            ((TextView) dgErrorDialogView.findViewById(R.id.txtGeneralErrorMessage)).setText(sErrorMessage);
        }

        Button btnOkay = dgErrorDialogView.findViewById(R.id.btnGeneralErrorOkay);
        // The custom layout has its own Okay button, so dismissal is wired by hand; setCancelable
        // also lets the back button close the dialog.
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adgErrorDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Returning true displays the dashboard menu.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Two menu items are handled here; any other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.mnuDashboardAccount) {
            codeToStartActivityUserProfile();
            return true;
        }

        if (id == R.id.mnuDashboardNotifications) {
            codeToStartActivityNotifications();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
