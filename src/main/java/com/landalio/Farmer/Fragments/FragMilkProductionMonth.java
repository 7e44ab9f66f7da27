/*
 * SHOWS A FARMER'S MONTH-TO-DATE MILK PRODUCTION RECORDS IN A LIST, FETCHED FROM THE REMOTE API
 * WHEN THE DEVICE IS ONLINE AND READ FROM LOCAL STORAGE WHEN IT IS NOT. ON VIEW CREATION AND ON
 * EACH PULL TO REFRESH, THE STORED ACCESS DATA IS READ AND A CONNECTIVITY CHECK PICKS THE BRANCH.
 * ONLINE, THE ACCESS TOKEN AND THE FARMER CODE OF THE COOPERATIVE GIVEN IN THE ARGUMENTS GO INTO A
 * RETROFIT REQUEST; IF A CODE THERE IS EMPTY, AsyncUserRead IS STARTED INSTEAD AND ITS
 * FETCHED-USER CALLBACK MAKES THE REQUEST. A NON-EMPTY REPLY IS MAPPED TO LIST MODELS, SHOWN, THEN
 * SAVED LOCALLY. EMPTY OR UNSUCCESSFUL REPLIES SHOW THE NOTHING-TO-SHOW LAYOUT, AND HTTP OR
 * NETWORK ERRORS SHOW A DIALOG. THE TOKEN IS HELD IN A FIELD SO THE LATER USER CALLBACK CAN STILL
 * REACH IT.
 */
package com.landalio.Farmer.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVMilkProduction;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelMilkProduction;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseMilkProduction;
import com.landalio.Farmer.R;
import com.landalio.Farmer.RoomDB.LocalMilkProduction;
import com.landalio.Farmer.User.AsyncUserRead;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * THE SELECTED COOPERATIVE ARRIVES ONLY THROUGH THE FRAGMENT ARGUMENTS, AND EVERY VIEW FIELD BELOW
 * IS ASSIGNED IN initializeVariablesAndUIObjects, SO NONE OF THE FETCH OR DISPLAY METHODS MAY RUN
 * BEFORE onCreateView HAS REACHED THAT METHOD.
 */
public class FragMilkProductionMonth extends Fragment
{
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
         //DECLARE (AND INITIALIZE) THE COMPONENT USER INTERFACE OBJECTS AND HELPER CLASS(ES)------------------------------------
    private UserRead clsUserRead;
    /**
     * USED ONLY TO PRETTY-PRINT THE RESPONSE BODY INTO THE LOG WHEN A REPLY ARRIVES.
     */
    private Gson gson;
    /**
     * ITS CONNECTIVITY CHECK DECIDES BETWEEN THE ONLINE AND OFFLINE PATHS ON EACH FETCH.
     */
    private ZLFUtil clsZLFUtil;
    /**
     * ROOT VIEW KEPT SO THE NOTHING-TO-SHOW TEXT VIEW CAN BE LOOKED UP LATER, WHEN THAT LAYOUT IS
     * SHOWN WITH A MESSAGE.
     */
    private View vFragMilkProductionMonth;
    /**
     * SET IN onAttach, WHICH THE FRAGMENT LIFECYCLE RUNS BEFORE onCreateView; EVERY RESOURCE
     * STRING, DIALOG, LAYOUT MANAGER AND STORAGE CALL IN THIS CLASS USES IT.
     */
    private Context coxContext;
    private SwipeRefreshLayout srlaySwipeToRefresh;
    /**
     * SHOWN ONLY AROUND THE ONLINE REQUEST, IN PLACE OF THE MAIN CONTENT. THE SAME VIEW IS ALSO
     * HANDED TO AsyncUserRead ON THE INDIRECT PATH.
     */
    private ProgressBar pbProgressBar;
    private RecyclerView rvMilkProduction;
    /**
     * READ FROM THE FRAGMENT ARGUMENTS. IT STAYS NULL WHEN NO ARGUMENTS WERE SET; THEN THE ONLINE
     * PATH STARTS NO REQUEST AND THE OFFLINE PATH READS WITH A NULL FARMER CODE.
     */
    private ModelUser clsUserSelectedCooperative;
    /**
     * MAIN CONTENT AREA THAT codeToShowHideProgressBar SWAPS WITH THE PROGRESS BAR.
     */
    private RelativeLayout relayMainContentLayout;
    /**
     * EMPTY-STATE LAYOUT. WHEN IT IS SHOWN WITH A NULL MESSAGE, ITS TEXT KEEPS WHATEVER WAS LAST
     * SET.
     */
    private LinearLayout lilayNothingToShow;
    /**
     * SET ON EACH ONLINE FETCH FROM THE STORED ACCESS DATA AND READ AGAIN IN
     * interAsyncResponseUser, WHICH RUNS LATER. THE OFFLINE BRANCH DOES NOT RESET IT, SO IT MAY
     * STILL HOLD THE VALUE FROM AN EARLIER ONLINE FETCH.
     */
    private String sUserAccessToken;


            //DECLARE THE COMPONENT USER INTERFACE LISTENERS--------------------------------------------------------------------------------
    private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        public void onRefresh()
        {
            // A PULL REPEATS THE WHOLE FLOW, INCLUDING RE-READING THE STORED ACCESS DATA AND
            // RE-CHECKING CONNECTIVITY. ITS SPINNER STOPS AT ONCE: A REQUEST SHOWS THE PROGRESS BAR
            // IN PLACE OF THE LIST, AND A FLOW THAT ENDS WITHOUT ONE LEAVES NO SPINNER BEHIND.
            srlaySwipeToRefresh.setRefreshing(false);
            codeToInitiateProcessToFetchAndDisplayMilkProduction();
        }
    }; //END ------ private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener()

    /**
     * ONLY THE FETCHED-USER CALLBACK DOES ANY WORK. THE TWO SAVE CALLBACKS JUST LOG, BECAUSE THIS
     * SCREEN ONLY READS THE USER.
     */
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser()
    {
        @Override
        public void codeToExposeCompletionOfSavingUserObject()
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()");
        } //END ------ public void codeToExposeCompletionOfSavingUserObject()

        @Override
        public void codeToExposeSavedUserObject(ModelUser savedUser)
        {
            // ONLY WHETHER THE USER IS NULL IS WRITTEN TO THE LOG, NOT ITS CONTENTS.
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " + (savedUser != null ? "[REDACTED]" : "null"));
        } //END ------ public void codeToExposeSavedUserObject(ModelUser savedUser)

        @Override
        public void codeToExposeFetchedUserObject(ModelUser fetchedUser)
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " + (fetchedUser != null ? "[REDACTED]" : "null"));


            // A NULL USER OR A NULL FARMER CODE ENDS WITH THE GENERIC ERROR DIALOG. AN EMPTY
            // FARMER CODE PASSES THIS CHECK BUT FAILS THE NEXT ONE.
            if(fetchedUser != null && fetchedUser.getsUserFarmerCode() != null)
            {   Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken: " + (sUserAccessToken != null ? "[HIDDEN]" : "null"));
                String sUserFarmerCode = fetchedUser.getsUserFarmerCode();
                String sUserCooperativeCode = fetchedUser.getsUserCooperativeCode();
                String sUserFarmerCooperativeCode = fetchedUser.getsUserFarmerCooperativeCode();
                String sUserCooperativeName = fetchedUser.getsUserCooperativeName();

                Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken: " + (sUserAccessToken != null ? "[HIDDEN]" : "null"));
                // THE TOKEN COMES FROM THE FIELD SET BEFORE AsyncUserRead WAS STARTED. ALL FIVE
                // VALUES MUST BE NON-EMPTY, THOUGH ONLY THE TOKEN AND THE FARMER CODE ARE SENT.
                // FOR EXAMPLE, A USER WITH EVERY CODE SET BUT AN EMPTY COOPERATIVE NAME GETS THE
                // ERROR DIALOG, NOT A REQUEST.
                if( (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                        && (sUserFarmerCode != null && !sUserFarmerCode.equalsIgnoreCase(""))
                        && (sUserCooperativeCode != null && !sUserCooperativeCode.equalsIgnoreCase(""))
                        && (sUserFarmerCooperativeCode != null && !sUserFarmerCooperativeCode.equalsIgnoreCase(""))
                        && (sUserCooperativeName != null && !sUserCooperativeName.equalsIgnoreCase("")) )
                {
                    // THE STORED USER'S FARMER CODE GOES INTO THE REQUEST, AS ON THE DIRECT PATH.
                    codeToFetchMilkProductionDataOnline(sUserAccessToken, sUserFarmerCode);
                } //END ------ if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                else
                {
                    // THE GENERIC MESSAGE IS SHOWN. PRESSING THE DIALOG'S OKAY BUTTON THEN SHOWS
                    // THE NOTHING-TO-SHOW LAYOUT.
                    String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);
                    codeToShowMilkProductionErrorDialog(sDgErrorMessage);
                } //END ------ else
            } //END ------ if(fetchedUser != null)
            else
            {
                String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);
                codeToShowMilkProductionErrorDialog(sDgErrorMessage);
            } //END ------ else
        } //END ------ public void codeToExposeFetchedUserObject(ModelUser fetchedUser)
    };
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/




    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    //CONSTRUCTOR-------------------------------------------------------------------------------------------------------------------------
    public FragMilkProductionMonth()
    {   //LEAVING EMPTY INTENTIONALLY
    } //END ------ public FragMilkProductionMonth()
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    //Method carried out when the fragment is attached to an activity--------------------------------------------------------------------------
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // onAttach RUNS BEFORE onCreateView, SO THE CONTEXT IS READY WHEN THE FIRST FETCH STARTS.
        // THE SAME CONTEXT IS USED IN ALL LATER CALLBACKS.
        coxContext = context;

    } //END ------ public void onAttach(Context context)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        //SET UP THE UI AND VARIABLES--------------------------------------------
        vFragMilkProductionMonth = inflater.inflate(R.layout.fragment_milk_production_month, container, false);
        // THE FIRST FETCH STARTS INSIDE THIS CALL, BEFORE THE VIEW IS RETURNED. EVERY VIEW FIELD
        // IT NEEDS IS ASSIGNED BEFORE THAT FETCH BEGINS.
        initializeVariablesAndUIObjects(vFragMilkProductionMonth);
        return vFragMilkProductionMonth;
    } //END ------ public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
         //CODE PERFORMED TO INITIALIZE VARIABLES AND USER INTERFACE OBJECTS------------------------------------------------------------
    private void initializeVariablesAndUIObjects(View vFragMilkProductionMonth)
    {
        //INITIALIZE SELECTED COOPERATIVE DATA---------------------------------------------------------------
        Bundle bunMilkProductionMonthObject = this.getArguments();
        // WITHOUT ARGUMENTS THE SELECTED COOPERATIVE KEEPS ITS CURRENT VALUE, WHICH IS NULL ON A
        // NEW INSTANCE.
        if(bunMilkProductionMonthObject != null)
        {
            // THE CAST EXPECTS THE VALUE UNDER THIS KEY TO BE A ModelUser. A MISSING KEY GIVES
            // NULL, AND THE CAST OF NULL SUCCEEDS.
            clsUserSelectedCooperative = (ModelUser) bunMilkProductionMonthObject.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        } //END ------ if(bunMilkProductionMonthObject != null)


        //INITIALIZE THE VARIABLE OBJECTS----------------------------------------------------------------------------
        clsUserRead = new UserRead(coxContext);
        clsZLFUtil = new ZLFUtil();
        // PRETTY PRINTING ONLY AFFECTS THE LOGGED RESPONSE TEXT, NOT ANY DATA USED BY THE SCREEN.
        gson = new GsonBuilder().setPrettyPrinting().create();

        //SET UP THE USER INTERFACE--------------------------------------------------------------------------------------------------
        srlaySwipeToRefresh = vFragMilkProductionMonth.findViewById(R.id.srlayMilkProductionMonthSwipeToRefresh);
        relayMainContentLayout = vFragMilkProductionMonth.findViewById(R.id.relayMilkProductionMonthMainContent);
        lilayNothingToShow = vFragMilkProductionMonth.findViewById(R.id.lilayNothingToShow);

        //SET UP SWIPE TO REFRESH FUNCTIONALITY---------------------------------------------------------------------------------------
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);

        //INITIALIZE AND SET UP THE PROGRESSBAR VIEW FOR THE FRAGMENT---------------------------------------------
        pbProgressBar = vFragMilkProductionMonth.findViewById(R.id.pbMilkProductionMonth);


        //INITIALIZE AND SET UP THE RECYCLER VIEW FOR THE FRAGMENT----------------------------------------------------------
        rvMilkProduction = vFragMilkProductionMonth.findViewById(R.id.rvMilkProductionMonth);
        rvMilkProduction.setHasFixedSize(true);                                                     //ENSURES SMOOTH PERFORMANCE OF THE RECYCLERVIEW
        // A VERTICAL LINEAR LIST. NO ADAPTER IS SET HERE; ONE IS SET ONLY WHEN RECORDS ARRIVE.
        RecyclerView.LayoutManager lmRVLinearLayoutManager = new LinearLayoutManager(coxContext);
        rvMilkProduction.setLayoutManager(lmRVLinearLayoutManager);


        //INITIALIZE THE PROCESS TO FETCH MILK PRODUCTION DATA AND DISPLAY THE SAME--------------------------------------------
        codeToInitiateProcessToFetchAndDisplayMilkProduction();
    } //END ------ private void initializeVariablesAndUIObjects(View vFragMilkProductionMonth)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    //CODE PERFORMED TO INITIATE THE PROCESS TO FETCH MILK PRODUCTION DATA AND DISPLAY THE SAME--------------------------------------------
    private void codeToInitiateProcessToFetchAndDisplayMilkProduction()
    {
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - CALLED!");
        //INITIATE PROCESSES TO READ THE USER ACCESS DATA-----------------------------------
        Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - Attempting to read User Access Data!");
        // THE RETURNED BUNDLE SUPPLIES THE ACCESS TOKEN AND THE NATIONAL ID. WHEN IT IS NULL
        // NOTHING FURTHER RUNS: THERE IS NO REQUEST AND NO DIALOG, AND THE SCREEN KEEPS WHAT IT
        // ALREADY SHOWS.
        Bundle bunReadUserData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();

        if(bunReadUserData != null)
        {
            // CONNECTIVITY IS CHECKED AFRESH ON EACH CALL, SO A PULL TO REFRESH AFTER THE DEVICE
            // COMES BACK ONLINE TAKES THE ONLINE BRANCH.
            boolean isInternetConnectivityAvailable = clsZLFUtil.codeToCheckForInternetConnectivity(coxContext);
            if(isInternetConnectivityAvailable)
            {
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - Internet Connectivity AVAILABLE!");
                //INITIATE THE PROCESS TO FETCH MILK PRODUCTION ONLINE------------------------------------
                sUserAccessToken = bunReadUserData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
                String sUserNationalId = bunReadUserData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);

                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - sUserAccessToken: " + (sUserAccessToken != null ? "[HIDDEN]" : "null") + "              sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));
                // BOTH VALUES MUST BE NON-EMPTY. THE NATIONAL ID IS ONLY CHECKED HERE AND IS NOT
                // SENT. IF EITHER ONE IS EMPTY THE METHOD ENDS WITHOUT A REQUEST OR A MESSAGE.
                if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")
                        && (sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")))
                {
                    // WITH NO SELECTED COOPERATIVE, NEITHER THE REQUEST NOR THE USER READ STARTS.
                    if(clsUserSelectedCooperative != null)
                    {
                        String sUserFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
                        String sUserCooperativeCode = clsUserSelectedCooperative.getsUserCooperativeCode();

                        // THE SELECTED COOPERATIVE'S FARMER CODE AND COOPERATIVE CODE MUST BOTH BE
                        // NON-EMPTY FOR THE DIRECT REQUEST; THE COOPERATIVE CODE IS NOT SENT.
                        // EXAMPLE: A FARMER CODE THAT IS SET WITH AN EMPTY COOPERATIVE CODE TAKES
                        // THE ELSE BRANCH.
                        if( (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                                && (sUserFarmerCode != null && !sUserFarmerCode.equalsIgnoreCase(""))
                                && (sUserCooperativeCode != null && !sUserCooperativeCode.equalsIgnoreCase("")))
                        {
                            // THE DIRECT PATH: THE TOKEN AND FARMER CODE READ ABOVE GO STRAIGHT
                            // INTO THE REQUEST.
                            codeToFetchMilkProductionDataOnline(sUserAccessToken, sUserFarmerCode);
                        } //END ------ if(sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase(""))
                        else
                        {   //READ THE USER DATA FIRST, THEN FETCH FROM THE RESPONSE INTERFACE-------------------
                            // THE FARMER CODE PASSED HERE MAY BE NULL OR EMPTY, BECAUSE THIS
                            // BRANCH RUNS AFTER A CODE CHECK FAILED. THE RESULT COMES BACK THROUGH
                            // codeToExposeFetchedUserObject, WHICH MAKES THE REQUEST WITH THE
                            // STORED USER'S FARMER CODE.
                            new AsyncUserRead(interAsyncResponseUser, coxContext, pbProgressBar, sUserFarmerCode).execute();
                        } //END ------ else
                    } //END ------ if(clsUserSelectedCooperative != null)
                } //END ------ if( (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")) && (sUserNationalId != null && !sUserNationalId.equalsIgnoreCase("")) )
            } //END ------ if(isInternetConnectivityAvailable)
            else
            {
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - Internet Connectivity UNAVAILABLE!");
                //INITIATE THE PROCESS TO FETCH MILK PRODUCTION OFFLINE--------------------------------------------------------------------------
                String sUserNationalId = bunReadUserData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, "codeToInitiateProcessToFetchAndDisplayMilkProduction() - sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));
                // OFFLINE, ONLY A NON-EMPTY NATIONAL ID IS NEEDED. THE PROGRESS BAR IS NOT TOUCHED
                // ON THIS BRANCH.
                if(sUserNationalId != null && !sUserNationalId.equalsIgnoreCase(""))
                {     codeToFetchMilkProductionDataOffline(sUserNationalId);
                } //END ------ if(sUserNationalId != null && !sUserNationalId.equalsIgnoreCase(""))
            } //END ------ else
        } //END ------ if(bunReadUserData != null)
    }
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    //CODE PERFORMED TO FETCH THE MILK PRODUCTION RECORDS OFFLINE: THE COLLECTIONS SAVED IN ROOM---------------------------------------------
    private void codeToFetchMilkProductionDataOffline(String sUserNationalId)
    {
        // WITHOUT A SELECTED COOPERATIVE, THE READ IS MADE WITH A NULL FARMER CODE.
        String sFarmerCode = clsUserSelectedCooperative != null ? clsUserSelectedCooperative.getsUserFarmerCode() : null;
        // THE READ USES THE SAME MONTH_TO_DATE PERIOD AS THE ONLINE REQUEST AND HANDS ITS RESULT
        // TO THE LAMBDA BELOW.
        LocalMilkProduction.codeToReadMilkProduction(coxContext, sFarmerCode, ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.MONTH_TO_DATE, listSavedMilkProductions ->
        {
            // A NON-EMPTY LIST HIDES THE EMPTY STATE BEFORE THE ADAPTER IS SET. AN EMPTY LIST
            // SHOWS THE NO-RECORDS MESSAGE AND LEAVES THE RECYCLER VIEW'S ADAPTER AS IT WAS.
            if (listSavedMilkProductions.size() > 0)
            {
                codeToShowNothingToShow(null, false);
                codeToDisplayMilkProductionData(listSavedMilkProductions);
            }
            else
            {
                codeToShowNothingToShow(coxContext.getResources().getString(R.string.sNothingToShowMilkProduction), true);
            }
        });
    } //END ------ private void codeToFetchMilkProductionDataOffline(String sUserNationalId)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
          //CODE PERFORMED TO FETCH THE MILK PRODUCTION INFORMATION ONLINE---------------------------------------------------------------------
    private void codeToFetchMilkProductionDataOnline(String sAccessToken, String sUserFarmerCode)
    {
        Log.e(sLOG_TAG, "codeToFetchMilkProduceDataOnline() - Fetching Milk Production data ONLINE!");
        //FETCH THE MILK PRODUCTION DATA ONLINE----------------------------------------------------------------------------------------------
        codeToShowHideProgressBar(true);
        // THE PROGRESS BAR SHOWN JUST BEFORE THIS CALL IS HIDDEN AGAIN IN BOTH onResponse AND
        // onFailure. THE HELPER IS ASKED FOR A CLIENT ON EACH FETCH, BUILT FROM THE BASE URL AND
        // TOKEN. THE PERIOD IS SENT AS THE ENUM CONSTANT'S toString TEXT, AND THE FARMER CODE
        // PICKS WHOSE RECORDS ARE RETURNED.
        Call<ModelAPIResponseMilkProduction> callMilkProductionRequest = APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sAccessToken)
                .apiGETFarmerMilkProduction(ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.MONTH_TO_DATE.toString(), sUserFarmerCode);
        // enqueue RETURNS AT ONCE. ALL DISPLAY, SAVING AND ERROR HANDLING TAKES PLACE LATER IN THE
        // CALLBACKS BELOW.
        callMilkProductionRequest.enqueue(new Callback<ModelAPIResponseMilkProduction>()
        {

            @Override
            public void onResponse(Call<ModelAPIResponseMilkProduction> call, Response<ModelAPIResponseMilkProduction> response)
            {
                Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response: " + gson.toJson(response.body()));
                // HIDDEN FIRST, BEFORE ANY BRANCH, SO THE MAIN CONTENT COMES BACK WHETHER THE
                // LIST, THE EMPTY STATE OR A DIALOG FOLLOWS.
                codeToShowHideProgressBar(false);

                // isSuccessful IS TRUE FOR HTTP STATUS 200 TO 299. ALL OTHER CODES GO TO THE
                // ERROR-BODY HANDLING IN THE ELSE BRANCH.
                if(response.isSuccessful())
                {
                    ModelAPIResponseMilkProduction clsAPIResponseMilkProduction = response.body();
                    if(clsAPIResponseMilkProduction != null)
                    {   //CHECK FOR AN UNSUCCESSFUL MILK PRODUCTION AND DISPLAY THE SAME------------------------------------
                        // THE BODY CARRIES ITS OWN SUCCESS FLAG. A 200 REPLY WITH THIS FLAG FALSE
                        // SHOWS THE EMPTY STATE WITHOUT ANY DIALOG.
                        if(clsAPIResponseMilkProduction.isSuccess())
                        {
                            List<ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData> listAPIResponseFarmerMilkProductionsData = clsAPIResponseMilkProduction.getData();

                            // A NULL DATA LIST SHOWS THE EMPTY STATE WITH WHATEVER TEXT IT LAST
                            // HELD. AN EMPTY LIST SETS THE NO-RECORDS MESSAGE FIRST.
                            if(listAPIResponseFarmerMilkProductionsData != null)
                            {
                                //IF THERE IS DATA, HIDE THE ERROR MESSAGE LAYOUT AND DISPLAY THE DATA IN THE RECYCLER VIEW
                                if(listAPIResponseFarmerMilkProductionsData.size() > 0)
                                {   codeToShowNothingToShow(null, false);
                                    //MAP THE MILK PRODUCTION ITEMS RETURNED FROM THE API TO THEIR RELATED MODELS
                                    List<ModelMilkProduction> listMilkProductionFinalData = new ArrayList<>();
                                    // EACH API ITEM BECOMES ONE ModelMilkProduction WITH ELEVEN
                                    // FIELDS COPIED ONE TO ONE, SO THE RESULT KEEPS THE REPLY'S
                                    // SIZE AND ORDER; FOR EXAMPLE, THREE ITEMS GIVE THREE ROWS IN
                                    // THE SAME ORDER. THE SAME LIST IS SHOWN FIRST AND THEN PASSED
                                    // ON FOR LOCAL SAVING.
                                    for(ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData clsAPIResponseMilkProductionDataSingle: listAPIResponseFarmerMilkProductionsData)
                                    {
                                        ModelMilkProduction clsFinalModelMilkProductionData = new ModelMilkProduction();
                                        clsFinalModelMilkProductionData.setsMilkProductionCode(clsAPIResponseMilkProductionDataSingle.getCode());
                                        clsFinalModelMilkProductionData.setsMilkProductionFarmerCode(clsAPIResponseMilkProductionDataSingle.getFarmer_code());
                                        clsFinalModelMilkProductionData.setsMilkProductionFarmerCooperativeCode(clsAPIResponseMilkProductionDataSingle.getFarmer_cooperative_code());
                                        clsFinalModelMilkProductionData.setsMilkProductionFarmerName(clsAPIResponseMilkProductionDataSingle.getFarmer_name());
                                        clsFinalModelMilkProductionData.setsMilkProductionGraderName(clsAPIResponseMilkProductionDataSingle.getGrader_name());
                                        clsFinalModelMilkProductionData.setsMilkProductionCooperativeName(clsAPIResponseMilkProductionDataSingle.getCooperative_name());
                                        clsFinalModelMilkProductionData.setsMilkProductionPeriod(clsAPIResponseMilkProductionDataSingle.getCollection_period());
                                        clsFinalModelMilkProductionData.setsMilkProductionDate(clsAPIResponseMilkProductionDataSingle.getCollection_date());
                                        // QUANTITY, RATE AND TOTAL VALUE ARE COPIED AS RETURNED.
                                        // THE TOTAL IS NOT RECOMPUTED FROM QUANTITY AND RATE HERE.
                                        clsFinalModelMilkProductionData.setdMilkProductionQuantity(clsAPIResponseMilkProductionDataSingle.getQuantity());
                                        clsFinalModelMilkProductionData.setdMilkProductionRate(clsAPIResponseMilkProductionDataSingle.getRate());
                                        clsFinalModelMilkProductionData.setdMilkProductionTotalValue(clsAPIResponseMilkProductionDataSingle.getTotal_value());

                                        listMilkProductionFinalData.add(clsFinalModelMilkProductionData);
                                    } //END ------ for(ModelAPIResponseMilkProductionData clsAPIResponseMilkProductionDataSingle: listAPIResponseFarmerMilkProductionsData)


                                    //DISPLAY THE FETCHED MILK PRODUCTION DATA---------------------------------------------------------------------------------------------------------------------
                                    codeToDisplayMilkProductionData(listMilkProductionFinalData);
                                    //PASS THE RETURNED MILK PRODUCTION INFORMATION ON FOR LOCAL STORAGE------------------------------------------------------------------------------------
                                    codeToLocallySaveAndUpdateMilkProductionData(listMilkProductionFinalData);
                                } //END ------ if(listAPIResponseFarmerMilkProductionsData.size() > 0)
                                else
                                {
                                    //SHOW NOTE TO THE USER THAT THERE ARE NO MILK PRODUCTION RECORDS------------------------------------
                                    String sNothingToShowMessage = coxContext.getResources().getString(R.string.sNothingToShowMilkProduction);
                                    // THE NO-RECORDS TEXT IS SET BEFORE THE EMPTY LAYOUT IS SHOWN.
                                    // NOTHING IS SAVED LOCALLY IN THIS CASE.
                                    codeToShowNothingToShow(sNothingToShowMessage, true);
                                } //END ------ else
                            } //END ------ if(listAPIResponseFarmerMilkProductionsData != null)
                            else
                            {
                                //SHOW THE NOTHING TO SHOW LAYOUT WITH ITS DEFAULT MESSAGE------------------------------------
                                codeToShowNothingToShow(null, true);
                            } //END ------ else
                        } //END ------ if(clsAPIResponseMilkProduction.isSuccess())
                        else
                        {
                            // THE BODY IS PRESENT BUT FLAGGED UNSUCCESSFUL: THE EMPTY STATE IS
                            // SHOWN, THERE IS NO DIALOG, AND NOTHING IS SAVED.
                            codeToShowNothingToShow(null, true);
                        } //END ------ else
                    } //END ------ if(clsAPIResponseMilkProduction != null)
                    else
                    {
                        // A SUCCESSFUL STATUS WITH NO BODY IS HANDLED THE SAME WAY AS AN
                        // UNSUCCESSFUL FLAG.
                        codeToShowNothingToShow(null, true);
                    } //END ------ else
                } //END ------ if(response.isSuccessful())
                else
                {   if(response.errorBody() != null)
                    {   Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response.errorBody() NOT NULL!");
                        // THE HELPER PULLS A MESSAGE OUT OF THE ERROR BODY. A NULL OR EMPTY RESULT
                        // FALLS BACK TO THE GENERIC TEXT BELOW.
                        String sErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        // A NON-EMPTY MESSAGE BECOMES THE FORMAT ARGUMENT OF
                        // dgErrorFetchMilkProductionPartial, SO THE DIALOG INCLUDES THE SERVER'S
                        // OWN WORDING.
                        if(sErrorMessage != null && !sErrorMessage.equalsIgnoreCase(""))
                        {  String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProductionPartial, sErrorMessage);
                            codeToShowMilkProductionErrorDialog(sDgErrorMessage);
                        } //END ------ if(sErrorMessage != null)
                        else
                        {
                            String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);
                            codeToShowMilkProductionErrorDialog(sDgErrorMessage);
                        } //END ------ else
                    } //END ------ if(response.errorBody() != null)
                    else
                    {   Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onResponse() - response.errorBody() IS NULL!");
                        //SHOW THE MILK PRODUCTION ERROR DIALOG--------------------------------------
                        String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);
                        // WITH NO ERROR BODY TO READ, THE GENERIC MESSAGE IS SHOWN.
                        codeToShowMilkProductionErrorDialog(sDgErrorMessage);
                    } //END ------ else
                } //END ------ else
            } //END ------ public void onResponse(Call<ModelAPIResponseMilkProduction> call, Response<ModelAPIResponseMilkProduction> response)

            @Override
            public void onFailure(Call<ModelAPIResponseMilkProduction> call, Throwable t)
            {
                // RUNS WHEN THE CALL GIVES NO USABLE HTTP RESPONSE. t.getMessage MAY BE NULL, AND
                // THE STRING JOIN THEN WRITES THE WORD NULL.
                Log.e(sLOG_TAG, "codeToFetchMilkProductionDataOnline() - callMilkProductionRequest - onFailure() - throwable: " + t.getMessage());
                // THE PROGRESS BAR IS HIDDEN HERE TOO, SO A FAILED CALL DOES NOT LEAVE THE MAIN
                // CONTENT HIDDEN.
                codeToShowHideProgressBar(false);

                //SHOW THE MILK PRODUCTION ERROR DIALOG--------------------------------------
                String sDgErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);
                codeToShowMilkProductionErrorDialog(sDgErrorMessage);
            } //END ------ public void onFailure(Call<ModelAPIResponseMilkProduction> call, Throwable t)
        });
    } //END ------ private void codeToFetchMilkProductionDataOnline(String sAccessToken, String sUserFarmerCode)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
         //CODE PERFORMED TO LOCALLY STORE THE MILK PRODUCTION DATA FETCHED FROM THE API---------------------------------------------------------------------------------------------
    private void codeToLocallySaveAndUpdateMilkProductionData(List<ModelMilkProduction> listFarmerMilkProductions)
    {
        // THE WHOLE MAPPED LIST GOES TO LocalMilkProduction IN ONE CALL. THIS RUNS ONLY AFTER A
        // NON-EMPTY ONLINE REPLY, SO EMPTY OR FAILED REPLIES SAVE NOTHING.
        LocalMilkProduction.codeToSaveMilkProduction(coxContext, listFarmerMilkProductions);
    }
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/




    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
        //CODE PERFORMED TO DISPLAY THE MILK PRODUCTION PRIMARY DATA--------------------------------------------------------------------------------------
    private void codeToDisplayMilkProductionData(List<ModelMilkProduction> listMilkProduction)
    {
        // A NEW ADAPTER IS BUILT FOR EACH DISPLAY, SO THE NEW RECORDS REPLACE THE PREVIOUS LIST
        // ENTIRELY INSTEAD OF BEING MERGED INTO IT.
        AdapterRVMilkProduction adapterMilkProduction = new AdapterRVMilkProduction(listMilkProduction);
        rvMilkProduction.setAdapter(adapterMilkProduction);
        // STOPS THE SWIPE SPINNER FOR BOTH THE ONLINE AND OFFLINE DISPLAY PATHS.
        srlaySwipeToRefresh.setRefreshing(false);
    } //END ------ private void codeToDisplayMilkProductionData(List<ModelMilkProduction> listMilkProduction)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
        //CODE PERFORMED TO SHOW OR HIDE THE NOTHING TO SHOW LAYOUT-----------------------------------------------------------------------------------
    private void codeToShowNothingToShow(String sNothingToShowMessage, boolean isShowTheLayout)
    {
        // ONE METHOD COVERS BOTH STATES. SHOWING WITH A NULL OR EMPTY MESSAGE KEEPS THE TEXT
        // VIEW'S PREVIOUS TEXT, SO THE LAYOUT'S DEFAULT TEXT IS SEEN ONLY UNTIL A MESSAGE HAS BEEN
        // SET ONCE.
        if(isShowTheLayout)
        {   if(!TextUtils.isEmpty(sNothingToShowMessage))
            {  TextView txtNothingToShowMessage = vFragMilkProductionMonth.findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sNothingToShowMessage);
            } //END ------ if(!TextUtils.isEmpty(sNothingToShowMessage))
            lilayNothingToShow.setVisibility(View.VISIBLE);
        } //END ------ if(isShowTheLayout)
        else
        { lilayNothingToShow.setVisibility(View.GONE);
        } //END ------ else
        // onRefresh STOPS THE SWIPE SPINNER ALREADY. STOPPING IT HERE TOO IS HARMLESS.
        srlaySwipeToRefresh.setRefreshing(false);
    } //END ------ private void codeToShowNothingToShow(String sNothingToShowMessage, boolean isShowTheLayout)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/




    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
        //CODE PERFORMED TO SHOW THE MILK PRODUCTION ERROR DIALOG------------------------------------------------------------------------
    private void codeToShowMilkProductionErrorDialog(String sErrorMessage)
    {
        // A REPLY THAT ARRIVES AFTER THE USER HAS LEFT THE SCREEN SHOWS NO DIALOG: THE WINDOW IS GONE.
        if(getActivity() == null || getActivity().isFinishing())
        {   return;
        }

        // INFLATED WITHOUT A PARENT BECAUSE THE DIALOG WILL HOLD IT AS ITS CONTENT VIEW.
        final View vDgMilkProductionError = LayoutInflater.from(coxContext).inflate(R.layout.dg_general_error, null, false);
        final AlertDialog.Builder bldrMilkProductionError = new AlertDialog.Builder(coxContext);
        bldrMilkProductionError.setView(vDgMilkProductionError);
        // CANCELABLE, SO BACK CLOSES THE DIALOG WITHOUT RUNNING THE OKAY HANDLER. IN THAT CASE THE
        // EMPTY STATE IS NOT SHOWN.
        bldrMilkProductionError.setCancelable(true);
        final AlertDialog adgMilkProductionError = bldrMilkProductionError.create();
        // THE DIALOG IS SHOWN BEFORE ITS TEXT IS SET. THIS STILL WORKS BECAUSE THE TEXT VIEW IS
        // PART OF THE VIEW THE DIALOG ALREADY HOLDS.
        adgMilkProductionError.show();

        // AN EMPTY MESSAGE KEEPS THE TEXT THAT THE DIALOG LAYOUT ALREADY HAS.
        if(!TextUtils.isEmpty(sErrorMessage))
        {  TextView txtErrorMessage = vDgMilkProductionError.findViewById(R.id.txtGeneralErrorMessage);
            txtErrorMessage.setText(sErrorMessage);
        } //END ------ if(!TextUtils.isEmpty(sErrorMessage))

        //SET UP THE LISTENERS FOR THE BUTTON COMPONENTS--------------------------------------------------------------
        Button btnOkay = vDgMilkProductionError.findViewById(R.id.btnGeneralErrorOkay);
        btnOkay.setOnClickListener(new View.OnClickListener()
        {   @Override
            public void onClick(View view)
            {   adgMilkProductionError.dismiss();
                // AFTER THE DIALOG IS DISMISSED, THE EMPTY STATE IS SHOWN WITH THE TEXT IT LAST
                // HELD, SO AN ERROR ENDS ON THE NOTHING-TO-SHOW LAYOUT.
                codeToShowNothingToShow(null, true);
            } //END ------ public void onClick(View view)
        });
        // STOPS ANY SWIPE SPINNER WHEN THE DIALOG APPEARS.
        srlaySwipeToRefresh.setRefreshing(false);
    } //END ------ private void codeToShowMilkProductionErrorDialog(String sErrorMessage)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/



    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    //CODE PERFORMED TO SHOW HIDE THE PROGRESSBAR-----------------------------------------------------------------------------------------------------
    private void codeToShowHideProgressBar(boolean isShowTheProgressBar)
    {
        // THE PROGRESS BAR AND THE MAIN CONTENT ARE NEVER SHOWN TOGETHER: ONE IS VISIBLE EXACTLY
        // WHEN THE OTHER IS GONE. THE NOTHING-TO-SHOW LAYOUT IS NOT CHANGED HERE.
        if(isShowTheProgressBar)
        {
            pbProgressBar.setVisibility(View.VISIBLE);
            relayMainContentLayout.setVisibility(View.GONE);
        } //END ------ if(isShowTheProgressBar)
        else
        { pbProgressBar.setVisibility(View.GONE);
            relayMainContentLayout.setVisibility(View.VISIBLE);
        } //END ------ else
    } //END ------ private void codeToShowHideProgressBar(boolean isShowTheProgressBar)
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/




    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    private static final String sLOG_TAG = "FragMilkProductionMonth";
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/
    /*****************************************************************************************************************************************/

} //END ------ public class FragMilkProductionMonth extends Fragment
