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
 * Shows the farmer's year-to-date milk production from the API, with a swipe-to-refresh list, an
 * empty-state layout and error dialogs.
 */
public class FragMilkProductionYear extends Fragment
{
    //    Class name for logger
    private static final String sLOG_TAG = "FragMilkProductionYear";

    //    Layout view
    private View vFragMilkProductionYear;
    private Context coxContext;

    //    Page UI Components and Variables
    private RecyclerView rvMilkProduction;
    private RelativeLayout relayMainContentLayout;
    private LinearLayout lilayNothingToShow;
    private ProgressBar pbProgressBar;
    private SwipeRefreshLayout srlaySwipeToRefresh;

    //    Passed on Details
    private ModelUser clsUserSelectedCooperative;

    //    Data Handlers
    private UserRead clsUserRead;
    private Gson gson;
    private ZLFUtil clsZLFUtil;

    //    Variable for holding User Access Token
    private String sUserAccessToken;



    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Kept for resources, dialogs and the layout manager, all of which need a Context outside
        // the lifecycle callbacks.
        coxContext = context;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

//        Inflate the View for this Fragment
        vFragMilkProductionYear = inflater.inflate(R.layout.fragment_milk_production_year, container, false);

//        Call the Function to initialize Instance Variables
        initializeVariablesAndUIObjects(vFragMilkProductionYear);

        // All views and the first fetch are set up before the view is returned.
        return vFragMilkProductionYear;
    }



    //    Function to initialize all the Instance Variable and other variables on the Fragment
    private void initializeVariablesAndUIObjects(View fragmentLayout)
    {
//        Initialize the Data Holder
        clsUserRead = new UserRead(coxContext);
        clsZLFUtil = new ZLFUtil();

//        Initialize the Gson Instance to Print Object Data aesthetically on the Console
        gson = new GsonBuilder().setPrettyPrinting().create();

//        Script to grab the values passed to the Bundle from the Preceding Activity/Fragment
        Bundle extras = this.getArguments();
        if (extras != null)
        {
            // The cooperative is absent when no arguments were passed or the key is missing. The
            // online path then makes no request.
            clsUserSelectedCooperative = (ModelUser) extras.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        }

//        Page UI Components
        srlaySwipeToRefresh = fragmentLayout.findViewById(R.id.srlayMilkProductionYearSwipeToRefresh);
        relayMainContentLayout = fragmentLayout.findViewById(R.id.relayMilkProductionYearMainContent);
        lilayNothingToShow = fragmentLayout.findViewById(R.id.lilayNothingToShow);
        // The refresh listener is attached before the first fetch starts, so a pull during that
        // fetch re-runs the whole flow.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);
        pbProgressBar = fragmentLayout.findViewById(R.id.pbMilkProductionYear);
        rvMilkProduction = fragmentLayout.findViewById(R.id.rvMilkProductionYear);
        // Item changes do not resize the RecyclerView itself.
        rvMilkProduction.setHasFixedSize(true);             //     Code to set the size of the List items to a uniform size, especially after changes in the List
        rvMilkProduction.setLayoutManager(new LinearLayoutManager(coxContext));


//        Call the Function the process the preparations and tasks for Fetching and Displaying the Milk Date.
        codeToInitiateProcessToFetchAndDisplayMilkProduction();
    }



    //    The Interface used to receive the result of fetching the Farmer details from local storage
    private final InterfaceAsyncResponseUser interAsyncResponseUser = new InterfaceAsyncResponseUser()
    {
        // Saving is not used by this fragment, so these callbacks only log.
        @Override
        public void codeToExposeCompletionOfSavingUserObject() { Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeCompletionOfSavingUserObject()"); }

        @Override
        public void codeToExposeSavedUserObject(ModelUser savedUser)
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeSavedUserObject() - savedUser: " +
                    (savedUser != null ? "[REDACTED]" : "null"));
        }

        @Override
        public void codeToExposeFetchedUserObject(ModelUser fetchedUser)
        {
            Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - fetchedUser: " +
                    (fetchedUser != null ? "[REDACTED]" : "null"));

            // A farmer code is required before any other field is looked at. A null user or a null
            // code goes straight to the generic error dialog.
            if ((null != fetchedUser) && (null != fetchedUser.getsUserFarmerCode()))
            {
                Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken available: " +
                        (null != sUserAccessToken));
//                  Fetch relevant Farmer Details from the passed Model
                String sFarmerCode = fetchedUser.getsUserFarmerCode();
                String sCooperativeCode = fetchedUser.getsUserCooperativeCode();
                String sFarmerCooperativeCode = fetchedUser.getsUserFarmerCooperativeCode();
                String sCooperativeName = fetchedUser.getsUserCooperativeName();
                Log.e(sLOG_TAG, "interAsyncResponseUser - codeToExposeFetchedUserObject() - sUserAccessToken available: " +
                        (null != sUserAccessToken));

//            Code to check whether the User Details have been successfully fetched from the Local Storage
                if ((null != sUserAccessToken) && !sUserAccessToken.equalsIgnoreCase("") && (null != sFarmerCode) &&
                        !sFarmerCode.equalsIgnoreCase("") && (null != sCooperativeCode) &&
                        !sCooperativeCode.equalsIgnoreCase("") && (null != sFarmerCooperativeCode) &&
                        !sFarmerCooperativeCode.equalsIgnoreCase("") && (null != sCooperativeName) &&
                        !sCooperativeName.equalsIgnoreCase(""))
                {
//        Call the Function to fetch the Milk Production data
                    codeToFetchMilkProductionDataOnline(sUserAccessToken, sFarmerCode);
                }
                else
                {
                    // All five values must be non-empty. A missing cooperative name alone is
                    // enough to show this error.
                    String sDialogErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);

                    codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
                }
            }
            else
            {
                String sDialogErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);

                codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
            }
        }
    };



    //    Function to Initiate the Process of Fetching and Displaying the Milk Production Data. WHETHER ONLINE OR OFFLINE.
    private void codeToInitiateProcessToFetchAndDisplayMilkProduction()
    {
        final String sLogMethodName = "codeToInitiateProcessToFetchAndDisplayMilkProduction()";
        Log.e(sLOG_TAG, sLogMethodName + " - CALLED!");

        Log.e(sLOG_TAG, sLogMethodName + " - Attempting to read User Access Data!");
//        Call the Function to retrieve the User's Access Data
        Bundle bunUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        // When no access data can be read, no view is touched. The progress bar, empty layout and
        // refresh indicator stay as they were.
        if (null != bunUserAccessData)
        {
//            Check whether Internet Connectivity is available
            if (clsZLFUtil.codeToCheckForInternetConnectivity(coxContext))
            {
                Log.e(sLOG_TAG, sLogMethodName + " - Internet Connectivity AVAILABLE!");

                /*  Code to retrieve the User Access Token and National ID from User Access Data Bundle    */
                sUserAccessToken = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
                String sUserNationalId = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, sLogMethodName + " - sUserAccessToken available: " + (null != sUserAccessToken) +
                        "              sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));

//            Check the values retrieved
                if ((null != sUserAccessToken) && !sUserAccessToken.equalsIgnoreCase("") &&
                        (null != sUserNationalId) && !sUserNationalId.equalsIgnoreCase(""))
                {
//                    Check whether the clsUserSelectedCooperative object is available
                    if (null != clsUserSelectedCooperative)
                    {
//                    Fetch relevant Farmer Details from the passed Model
                        String sFarmerCode = clsUserSelectedCooperative.getsUserFarmerCode();
                        String sCooperativeCode = clsUserSelectedCooperative.getsUserCooperativeCode();
                        String sFarmerCooperativeCode = clsUserSelectedCooperative.getsUserFarmerCooperativeCode();

                        //                Check the values fetched from the clsUserSelectedCooperative
                        if ((null != sUserAccessToken) && !sUserAccessToken.equalsIgnoreCase("") &&
                                (null != sFarmerCode) && !sFarmerCode.equalsIgnoreCase("") &&
                                (null != sCooperativeCode) && !sCooperativeCode.equalsIgnoreCase(""))
                        {
//        Call the Function to fetch the Milk Production data
                            codeToFetchMilkProductionDataOnline(sUserAccessToken, sFarmerCode);
                        }
                        else
                        {
                            //                        Fetch the Farmer Details in the Local Storage
                            new AsyncUserRead(interAsyncResponseUser, coxContext, pbProgressBar, sFarmerCode).execute();
                        }
                    }
                }
            }
            else            //    Call the Function to Fetch Milk Production data OFFLINE
            {
                // The offline branch needs only the national ID. No token is read or checked here.
                Log.e(sLOG_TAG, sLogMethodName + " - Internet Connectivity UNAVAILABLE!");

                /*  Code to retrieve the National ID from User Access Data Bundle    */
                String sUserNationalId = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);
                Log.e(sLOG_TAG, sLogMethodName + " - sUserNationalId: " + (sUserNationalId != null ? "[REDACTED]" : "null"));

//            Check the values retrieved
                if ((null != sUserNationalId) && !sUserNationalId.equalsIgnoreCase(""))
                {
//        Call the Function to fetch the Milk Production data
                    codeToFetchMilkProductionDataOffline(sUserNationalId);
                }
            }
        }
    }



    //    Function to Call the API to Fetch the Milk Production data ONLINE.
    private void codeToFetchMilkProductionDataOnline(String sUserAccessToken, String sFarmerCode)
    {
//        Create a Program Tag to be used during the Debugging process
        final String sLogMethodName = "codeToFetchMilkProductionDataOnline()";
        // The request always asks for the YEAR_TO_DATE collection period.
        Log.e(sLOG_TAG, sLogMethodName + " - Fetching Milk Production data ONLINE!");

//        Make the Progress Bar Appear
        codeToShowHideProgressBar(true);

//        Set-up the Call to the API
        Call<ModelAPIResponseMilkProduction> callMilkProductionRequest = APIRetrofitHelper
                .codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken)
                .apiGETFarmerMilkProduction(
                ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.YEAR_TO_DATE.toString(),
                sFarmerCode);

//        Code to Implement the Functionality of the Retrofit Response
        callMilkProductionRequest.enqueue(new Callback<ModelAPIResponseMilkProduction>()
        {
            @Override
            public void onResponse(Call<ModelAPIResponseMilkProduction> call, Response<ModelAPIResponseMilkProduction> response)
            {
                // The body is logged before the status is checked. For a non-2xx reply the body is
                // null and logs as "null".
                Log.e(sLOG_TAG, sLogMethodName + " - callMilkProductionRequest - onResponse() - response: " +
                        gson.toJson(response.body()));

//                Make the Progress Bar Disappear
                codeToShowHideProgressBar(false);

                // isSuccessful is true only for HTTP 2xx. Any other status is handled by the
                // error-body branches further down.
                if (response.isSuccessful())
                {
                    ModelAPIResponseMilkProduction responseBody = response.body();

                    // A 2xx reply still counts as a failure unless the body exists, its success
                    // flag is set and its data list is non-null.
                    if ((null != responseBody) && responseBody.isSuccess() && (null != responseBody.getData()))
                    {
                        List<ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData> listResponseMilkProductions =
                                responseBody.getData();

//                    Code to check whether the Response Data retrieved contains any data
                        if (listResponseMilkProductions.size() > 0)
                        {
//                        Make the "Nothing to display" page disappear
                            codeToShowNothingToShow(null, false);

//                        Create the List of Model to capture the Data fetched
                            final List<ModelMilkProduction> listDataMilkProductions = new ArrayList<>();

//                        Loop through the list of data fetched from the API and convert them into Milk Production Models
                            for (ModelAPIResponseMilkProduction.ModelAPIResponseMilkProductionData itemResponseMilkProduction : listResponseMilkProductions)
                            {
                                // Each API item is copied field by field into a new model.
                                // Quantity, rate and total value carry across unchanged.
                                ModelMilkProduction clsMilkProduction = new ModelMilkProduction();

                                /*
                                    Create and Update the values of the Milk Production Model with the values from the Response collected from the Data fetched
                                 */
                                clsMilkProduction.setsMilkProductionCode(itemResponseMilkProduction.getCode());
                                clsMilkProduction.setsMilkProductionFarmerCode(itemResponseMilkProduction.getFarmer_code());
                                clsMilkProduction.setsMilkProductionFarmerCooperativeCode(
                                        itemResponseMilkProduction.getFarmer_cooperative_code());
                                clsMilkProduction.setsMilkProductionFarmerName(itemResponseMilkProduction.getFarmer_name());
                                clsMilkProduction.setsMilkProductionGraderName(itemResponseMilkProduction.getGrader_name());
                                clsMilkProduction.setsMilkProductionCooperativeName(itemResponseMilkProduction.getCooperative_name());
                                clsMilkProduction.setsMilkProductionPeriod(itemResponseMilkProduction.getCollection_period());
                                clsMilkProduction.setsMilkProductionDate(itemResponseMilkProduction.getCollection_date());
                                clsMilkProduction.setdMilkProductionQuantity(itemResponseMilkProduction.getQuantity());
                                clsMilkProduction.setdMilkProductionRate(itemResponseMilkProduction.getRate());
                                clsMilkProduction.setdMilkProductionTotalValue(itemResponseMilkProduction.getTotal_value());

//                            Add the Model item to the List
                                listDataMilkProductions.add(clsMilkProduction);
                            }

                            // The list is displayed before it is handed to local saving, so the
                            // list on screen never waits on storage.
                            codeToDisplayMilkProductionData(listDataMilkProductions);

                            codeToLocallySaveAndUpdateMilkProductionData(listDataMilkProductions);
                        }
                        else
                        {
                            String sNothingToShow = coxContext.getResources().getString(R.string.sNothingToShowMilkProduction);
                            codeToShowNothingToShow(sNothingToShow, true);
                        }
                    }
                    else            //      Response from API UNSUCCESSFUL
                    {
                        // Passing null keeps the message text currently in the empty layout, which
                        // may be one set by an earlier call.
                        codeToShowNothingToShow(null, true);
                    }
                }
                else
//                Code to check whether the Error Body has contents
                    if (null != response.errorBody())
                {
                    Log.e(sLOG_TAG, sLogMethodName + " - callMilkProductionRequest - onResponse() - response.errorBody() NOT NULL!");

//                        Code to fetch the details of the error that has occurred during the process
                    String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response,
                            ZLFConstants.sBASEURL_API_LANDALIO, null);

//                    Check whether any details of the error have been captured
                    if ((null != sAPIErrorMessage) && !sAPIErrorMessage.equalsIgnoreCase(""))
                    {
                        String sDialogErrorMessage = coxContext.getResources().getString(
                                R.string.dgErrorFetchMilkProductionPartial, sAPIErrorMessage);

//                        Code to display the error message which opens a dialog message to capture details
                        codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
                    }
                    else        //      No details on the error have been captured
                    {
                        String sDialogErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);

//                        Code to display the error message which opens a dialog message to capture details
                        codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
                    }
                }
                else        //        Response Error Body IS NULL
                {
                    Log.e(sLOG_TAG, sLogMethodName + " - callMilkProductionRequest - onResponse() - response.errorBody() IS NULL!");
                    String sDialogErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);

                    codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
                }
            }



            @Override
            public void onFailure(Call<ModelAPIResponseMilkProduction> call, Throwable t)
            {
                // Retrofit calls this for network errors or when the request or response could not
                // be processed. No HTTP status is available here.
                Log.e(sLOG_TAG, sLogMethodName + " - callMilkProductionRequest - onFailure() - throwable: " + t.getMessage());

//                Make the Progress Bar Disappear
                codeToShowHideProgressBar(false);

                // Every failure path ends in the same generic dialog. The empty layout appears
                // only once the user presses the dialog's button.
                String sDialogErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchMilkProduction);

                codeToShowMilkProductionErrorDialog(sDialogErrorMessage);
            }
        });
    }



    //    Function to Fetch the Milk Production data OFFLINE: the collections saved in Room
    private void codeToFetchMilkProductionDataOffline(final String sUserNationalId)
    {
        String sFarmerCode = clsUserSelectedCooperative != null ? clsUserSelectedCooperative.getsUserFarmerCode() : null;
        LocalMilkProduction.codeToReadMilkProduction(coxContext, sFarmerCode, ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.YEAR_TO_DATE, listSavedMilkProductions ->
        {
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
    }


    //    Function to Locally save and/or Update the Milk Production data
    private void codeToLocallySaveAndUpdateMilkProductionData(final List<ModelMilkProduction> listFarmerMilkProductions)
    {
        LocalMilkProduction.codeToSaveMilkProduction(coxContext, listFarmerMilkProductions);
    }



    //    Function to set the Milk Production data items in the RecyclerView
    private void codeToDisplayMilkProductionData(List<ModelMilkProduction> listMilkProduction)
    {
        //        Code to set an Adapter object on the RecyclerView
        AdapterRVMilkProduction adapterRVMilkProduction = new AdapterRVMilkProduction(listMilkProduction);
        // A new adapter is set each time, replacing the previous list entirely instead of merging
        // into it.
        rvMilkProduction.setAdapter(adapterRVMilkProduction);

        // Stops the swipe indicator once data is on screen. The empty-layout and error-dialog
        // paths do the same for their outcomes.
        srlaySwipeToRefresh.setRefreshing(false);
    }



    //    SWIPE-TO-REFRESH LISTENER
    private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
//        Stop the pull's spinner at once: a request shows the progress bar in place of the list,
//        and a flow that ends without one leaves no spinner behind. Then fetch the data again
                    srlaySwipeToRefresh.setRefreshing(false);
                    codeToInitiateProcessToFetchAndDisplayMilkProduction();
                }
            };



    //    Function to show or hide the "Nothing to show" layout
    private void codeToShowNothingToShow(String sNothingToShowMessage, boolean isShow)
    {
        // A null or empty message leaves the TextView's existing text in place, so only the
        // visibility changes.
        if (isShow)
        {
//            Update the Nothing to Show Message to be presented
            if (!TextUtils.isEmpty(sNothingToShowMessage))
            {
                TextView txtNothingToShowMessage = vFragMilkProductionYear.findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sNothingToShowMessage);
            }

            lilayNothingToShow.setVisibility(View.VISIBLE);
        }
        else
        {
            lilayNothingToShow.setVisibility(View.GONE);
        }

        // Runs whether the layout is shown or hidden, so every result path clears the swipe
        // indicator.
        srlaySwipeToRefresh.setRefreshing(false);
    }



    //    Function to Make the Progressbar visible and to hide the whole Main Content Layout OR make them in visible
    private void codeToShowHideProgressBar(boolean isShow)
    {
        // The progress bar and the main content are always toggled together, so exactly one of
        // them is visible.
        if (isShow)
        {
            pbProgressBar.setVisibility(View.VISIBLE);
            relayMainContentLayout.setVisibility(View.GONE);
        }
        else
        {
            pbProgressBar.setVisibility(View.GONE);
            relayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }



    //    Function to make a dialog display to catch the details of a Error
    private void codeToShowMilkProductionErrorDialog(String sDialogErrorMessage)
    {
//        A reply that arrives after the user has left the screen shows no dialog: the window is gone
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }

//                Create the Dialog Popup for presenting the Error Message
        AlertDialog adgMilkProductionError;

        LayoutInflater inflater = LayoutInflater.from(coxContext);
        // Inflated with a null root because the dialog supplies the parent once setView attaches
        // it.
        final View vDgMilkProductionError = inflater.inflate(R.layout.dg_general_error, null,
                false);
        AlertDialog.Builder builder = new AlertDialog.Builder(coxContext);
        builder.setView(vDgMilkProductionError);
        builder.setCancelable(true);
        // create and show the alert dialog
        adgMilkProductionError = builder.create();
        // The text is set after show(). This still updates the dialog because it holds this same
        // view instance.
        adgMilkProductionError.show();

//                Update the Dialog Message to be presented
        if (!TextUtils.isEmpty(sDialogErrorMessage))
        {
            TextView txtGeneralErrorMessage = vDgMilkProductionError.findViewById(R.id.txtGeneralErrorMessage);
            txtGeneralErrorMessage.setText(sDialogErrorMessage);
        }

//                Code to implement the Touch Listener on the Button
        Button btnGeneralErrorOkay = vDgMilkProductionError.findViewById(R.id.btnGeneralErrorOkay);
        // Only the OK button shows the empty layout. Dismissing by back press or an outside touch,
        // allowed by setCancelable(true), leaves it hidden.
        btnGeneralErrorOkay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adgMilkProductionError.dismiss();

//                Make the "Nothing to Display" page appear
                codeToShowNothingToShow(null, true);
            }
        });

        // Clears the swipe indicator as soon as the dialog appears, without waiting for the user
        // to dismiss it.
        srlaySwipeToRefresh.setRefreshing(false);
    }


}
