package com.landalio.Farmer.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterSPNGeneric;
import com.landalio.Farmer.Interfaces.InterfaceCustomerOnboarding;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelCounty;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelTown;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCounty;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseTown;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stepper step that collects the customer's county, town and physical address, then hands them to
 * the host activity as a ModelCustomer. Counties are fetched when the view is created, and towns
 * are fetched for each county picked.
 */
public class FragCustomerOnboardingLocation extends Fragment implements Step {

    private final static String sLOG_TAG = "FragCustomerOnboardingLocation";

    /** Variables for this class */
    private Context coxContext;
    private InterfaceCustomerOnboarding interCustomerOnboarding;
    private Gson gson;
    private ModelUser clsUserSelectedCooperative;

    private List<ModelCounty> lsFetchedCounties;
    private List<ModelTown> lsFetchedTowns;
    private String sUserAccessToken;
    private String sUserNationalId;

    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;

    private EditText edPhysicalAddress;

    private Spinner spnCounty;
    private Spinner spnTown;

    /** Helper Classes */
    private ZLFUtil    clsZLFUtil;
    private UserRead   clsUserRead;




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        /** So our fragment is able to communicate with our activity */
        try {
            // The host activity must implement InterfaceCustomerOnboarding, since verifyStep
            // reports its result through it. Otherwise attaching fails with a ClassCastException
            // that keeps only the original message.
            interCustomerOnboarding = (InterfaceCustomerOnboarding) getActivity();
        } catch (ClassCastException castException) {
            /** Do something with the exception */
            throw new ClassCastException(castException.getMessage());
        }

        /** Initialize variables we will need for this class */
        coxContext      = context;
        gson            = new GsonBuilder().setPrettyPrinting().create();
        Bundle bunData  = getArguments();
        if (bunData != null){
            // Arguments are optional. Without them clsUserSelectedCooperative stays null, and both
            // the address pre-fill and the county preselection are skipped.
            clsUserSelectedCooperative = (ModelUser)
                    bunData.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        /** Inflate The Layout for this Fragment */
        View vwFragmentLayout = inflater.inflate(R.layout.fragment_customer_onboarding_location,
                container, false);

        /** Call a function to initialize the variables */
        initializeVariablesAndUIObjects(vwFragmentLayout);

        /** Return it to the parent */
        return vwFragmentLayout;
    }

    /**
     * Initializes the helper classes and UI objects of this fragment, then starts fetching data
     */
    private void initializeVariablesAndUIObjects(View parentLayout){
        /** Initialize variables first */
        clsUserRead  = new UserRead(coxContext);
        // Both helpers must exist before the calls at the end of this method. The access token
        // read by readUserDataRequiredForAPIRequests must also be in place before
        // fetchCountiesOfResidence runs, because the county request is only sent when the token is
        // present.
        clsZLFUtil   = new ZLFUtil();

        /** Initialize and Scope UI Objects */
        lilayMainContentLayout = parentLayout.findViewById(R.id.lilayCustomerOnboardingMainContent);
        pbProgressBar          = parentLayout.findViewById(R.id.pbCustomerOnboarding);
        edPhysicalAddress      = parentLayout.findViewById(R.id.edCustomerOnboardingPhysicalAddress);
        spnCounty              = parentLayout.findViewById(R.id.spnCustomerOnboardingResidenceCounty);
        spnTown                = parentLayout.findViewById(R.id.spnCustomerOnboardingResidenceTown);

        /** Where necessary, set onItemSelected of Spinners */
        spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The position is used as an index into lsFetchedCounties. This works because the
            // county adapter is built from that same list, so the two must keep the same order. A
            // Spinner also reports its first selection once an adapter is set, so towns of the
            // first county are fetched without any user action.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                /** First Get the selected Position of Selected County Spinner Item */
                Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - spnCounty - " +
                        "onItemSelected - Selected position: " + position);

                /** Then Fetch Active Towns for Selected County of Interest */
                if (lsFetchedCounties != null && !lsFetchedCounties.isEmpty()){
                    /** Fetch Selected County */
                    ModelCounty clsSelectedCounty   = lsFetchedCounties.get(position);
                    Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - spnCounty - " +
                            "onItemSelected - Selected County: " + gson.toJson(clsSelectedCounty));

                    /** Fetch Towns In That County */
                    fetchTownsOfCountyOfResidence(clsSelectedCounty);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /** If any data is available in clsUserSelectedCooperative attribute use it to pre-fill fields */
        prefillDataFieldsOnUI();

        /** Read data required to make API calls to the server */
        readUserDataRequiredForAPIRequests();

        /** Let the progress bar show when we are fetching data from API */
        fetchCountiesOfResidence();

        /** Finally */
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - " +
                "clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
    }

    /**
     * Should a clsUserSelectedCooperative exist
     * Use its data as required
     */
    private void prefillDataFieldsOnUI(){
        if (clsUserSelectedCooperative != null){
            String sPhysicalAddress = clsUserSelectedCooperative.getsUserLocationPhysicalAddress();
            edPhysicalAddress.setText(sPhysicalAddress);
        }
    }

    /**
     * Fetch User Access Data, such as Access Token, from local storage to Make Our API Calls
     */
    private void readUserDataRequiredForAPIRequests(){
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - CALLED!");
        /** Read User Access Data */
        Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - Attempting to read User Access Data!");
        // A null bundle leaves sUserAccessToken null, and then neither the county nor the town
        // request is sent.
        Bundle bunUserAccessData = clsUserRead.codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        if (bunUserAccessData != null){
            /** Fetch User Access Data */
            sUserAccessToken    = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
            // These keys must match those under which the access data was stored, or both values
            // read as null.
            sUserNationalId     = bunUserAccessData.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID);

            /** Neither the access token nor the national ID is written to the log */
            Log.e(sLOG_TAG, "readUserDataRequiredForAPIRequests() - " +
                    "sUserAccessToken: " + (TextUtils.isEmpty(sUserAccessToken) ? "EMPTY" : "PRESENT")
                    + "              sUserNationalId: " + (TextUtils.isEmpty(sUserNationalId) ? "EMPTY" : "PRESENT"));
        }
    }

    /**
     * Fetch Counties of Residence from the API
     */
    private void fetchCountiesOfResidence(){
        Log.e(sLOG_TAG, "fetchCountiesOfResidence() - Fetching Counties from API!");

        /** Make API Request Only When Internet Connectivity is Present */
        if (clsZLFUtil.codeToCheckForInternetConnectivity(coxContext)){
            Log.e(sLOG_TAG, "fetchCountiesOfResidence() - Internet Connectivity AVAILABLE!");

            /** Call For Fetched Access Token */
            if (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")){
                /** Show Progress Bar Only While the API Request Runs, so the form stays in view otherwise */
                showHideProgressBar(true);

                /** Fetch Retrofit Client and Call For the API */
                Call<ModelAPIResponseCounty> callCountyRequest = APIRetrofitHelper
                        .codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken)
                        .apiGETCounty();
                // The request runs asynchronously. Retrofit delivers its callbacks on the Android
                // main thread, which is why they can update views directly.
                callCountyRequest.enqueue(new Callback<ModelAPIResponseCounty>() {
                    @Override
                    public void onResponse(Call<ModelAPIResponseCounty> call, Response<ModelAPIResponseCounty> response) {
                        /** Print Out the Response Body */
                        Log.e(sLOG_TAG, "fetchCountiesOfResidence() - " +
                                "callCountyRequest - onResponse() - response Body: "
                                + gson.toJson(response.body()));

                        /** Parse Response */
                        if (response.isSuccessful()){
                            ModelAPIResponseCounty apiResponseCounty = response.body();
                            // The body is null for non-2xx responses. The list is only rebuilt
                            // when the HTTP call succeeds and the response's own success flag is
                            // set. Any other outcome just hides the progress bar, with no dialog.
                            if (apiResponseCounty != null && apiResponseCounty.isSuccess()){
                                /** Define required data points */
                                List<ModelAPIResponseCounty.ModelAPIResponseCountyData> lsFetchedData =
                                        apiResponseCounty.getData();
                                // When the data is null or empty, lsFetchedCounties and the county
                                // spinner keep whatever they held before.
                                if (lsFetchedData != null && !lsFetchedData.isEmpty()){
                                    /** Initialize List to contain all Counties returned by the API */
                                    lsFetchedCounties = new ArrayList<>();

                                    /** Pack Each Location into a Local ModelCounty */
                                    for (ModelAPIResponseCounty.ModelAPIResponseCountyData crutCountyData: lsFetchedData){
                                        // Only id, code and name are carried over. The code is
                                        // what the town request sends for the selected county.
                                        ModelCounty crutCounty = new ModelCounty();
                                        crutCounty.setCountyId(crutCountyData.getId());
                                        crutCounty.setCountyCode(crutCountyData.getCode());
                                        crutCounty.setCountyName(crutCountyData.getName());

                                        /** Add to list */
                                        lsFetchedCounties.add(crutCounty);
                                    }

                                    /** Populate County ComboBox */
                                    populateCountyOfResidenceSpinner(lsFetchedCounties);
                                }
                            }
                        }

                        /** Hide Progress Bar */
                        showHideProgressBar(false);
                    }

                    // Reached only on network or conversion failures, not on error status codes.
                    // The content is shown again before the dialog appears.
                    @Override
                    public void onFailure(Call<ModelAPIResponseCounty> call, Throwable t) {
                        /** Error in Response */
                        Log.e(sLOG_TAG, "fetchCountiesOfResidence() - callCountyRequest - " +
                                "onFailure() - throwable: " + t.getMessage());

                        /** Hide Progress Bar Resource */
                        showHideProgressBar(false);

                        /** Show Error Dialog with Pre-Defined Error Message */
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchCounties);
                        showErrorDialog(sErrorMessage);
                    }
                });
            }
        }
    }

    /**
     * Fetch Towns of the given County of Residence from the API
     */
    private void fetchTownsOfCountyOfResidence(ModelCounty clsCountyOfResidence){
        // Called from the county listener and from the county preselection, once per call.
        Log.e(sLOG_TAG, "fetchTownsOfCountyOfResidence() - Fetching Towns from API!");
        Log.e(sLOG_TAG, "fetchTownsOfCountyOfResidence() - " +
                "Selected County: " + gson.toJson(clsCountyOfResidence));

        /** Make API Request Only When Internet Connectivity is Present */
        if (clsZLFUtil.codeToCheckForInternetConnectivity(coxContext)){
            Log.e(sLOG_TAG, "fetchTownsOfCountyOfResidence() - Internet Connectivity AVAILABLE!");

            /** Call For Fetched Access Token */
            if (sUserAccessToken != null && !sUserAccessToken.equalsIgnoreCase("")){
                /** Show Progress Bar Only While the API Request Runs, so the form stays in view otherwise */
                showHideProgressBar(true);

                /** Define Parameters Required For URL Construction */
                String sCountyCode = clsCountyOfResidence.getCountyCode();

                /** Fetch Retrofit Client and Call For the API */
                Call<ModelAPIResponseTown> callAPIRequest = APIRetrofitHelper
                        .codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, sUserAccessToken)
                        .apiGETCountyTown(sCountyCode);
                // The county code, not its id, selects the towns.
                callAPIRequest.enqueue(new Callback<ModelAPIResponseTown>() {
                    @Override
                    public void onResponse(Call<ModelAPIResponseTown> call, Response<ModelAPIResponseTown> response) {
                        /** Print Out the Response Body */
                        Log.e(sLOG_TAG, "fetchTownsOfCountyOfResidence() - " +
                                "callAPIRequest - onResponse() - response Body: "
                                + gson.toJson(response.body()));

                        /** Parse Response */
                        if (response.isSuccessful()){
                            ModelAPIResponseTown apiResponseTown = response.body();
                            if (apiResponseTown != null && apiResponseTown.isSuccess()){
                                /** Define required data points */
                                List<ModelAPIResponseTown.ModelAPIResponseTownData> lsFetchedTownData =
                                        apiResponseTown.getData();

                                // An empty list empties the town spinner too, so no town of the
                                // previous county stays selectable. Null data keeps the last towns.
                                if (lsFetchedTownData != null){
                                    /** Initialize List to contain all Towns in Selected County */
                                    lsFetchedTowns = new ArrayList<>();

                                    /** Pack Each Location into a Local ModelTown */
                                    for (ModelAPIResponseTown.ModelAPIResponseTownData crutTownData: lsFetchedTownData){
                                        ModelTown crutTown = new ModelTown();
                                        crutTown.setTownId(crutTownData.getId());
                                        crutTown.setTownName(crutTownData.getName());
                                        // Each town keeps its county's id and name, so the chosen
                                        // town alone identifies the county.
                                        crutTown.setTownCountyId(crutTownData.getCounty_id());
                                        crutTown.setTownCountyName(crutTownData.getCounty_name());

                                        /** Add to list */
                                        lsFetchedTowns.add(crutTown);
                                    }

                                    /** Populate Town // Market ComboBox */
                                    populateTownOfResidenceSpinner(lsFetchedTowns);
                                }
                            }
                        }

                        /** Hide Progress Bar */
                        showHideProgressBar(false);
                    }

                    @Override
                    public void onFailure(Call<ModelAPIResponseTown> call, Throwable t) {
                        /** Error in Response */
                        Log.e(sLOG_TAG, "fetchTownsOfCountyOfResidence() - " +
                                "callAPIRequest - onFailure() - throwable: " + t.getMessage());

                        /** Hide Progress Bar Resource */
                        showHideProgressBar(false);

                        /** Show Error Dialog with Pre-Defined Error Message */
                        String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchTowns);
                        showErrorDialog(sErrorMessage);
                    }
                });
            }
        }
    }

    /**
     * Populate County Spinner with List of Fetched Counties
     * @param crutFetchedCounties - List of Fetched Counties
     */
    private void populateCountyOfResidenceSpinner(List<ModelCounty> crutFetchedCounties){
        /** Initialize an Adapter, set it to Spinner and Finally use it found data */
        AdapterSPNGeneric<ModelCounty> adapterCounty = new AdapterSPNGeneric<>(coxContext, crutFetchedCounties,
                ZLFConstants.sSPINNER_CODE_COUNTY);

        /** Set the Adapter to County Spinner */
        spnCounty.setAdapter(adapterCounty);

        /** Check if clsUserSelectedCooperative had a county set */
        String sUserCounty = clsUserSelectedCooperative != null
                ? clsUserSelectedCooperative.getsUserLocationCounty() : null;
        // Preselects the county named in the passed-in ModelUser, comparing names without regard
        // to case, so "Nakuru" matches "NAKURU". When there is no ModelUser or no county on it,
        // sUserCounty is null, equalsIgnoreCase(null) is false, and nothing is preselected. The
        // loop does not stop at the first match, so every county with that name is selected and
        // fetched in turn.
        for (ModelCounty crutModelCounty: crutFetchedCounties){
            // indexOf only gives the right spinner position because the caller passes
            // lsFetchedCounties itself as crutFetchedCounties.
            if (crutModelCounty.getCountyName().toUpperCase(Locale.getDefault()).equalsIgnoreCase(sUserCounty)){
                /** Fill in the user's data into the Combo Box */
                spnCounty.setSelection(lsFetchedCounties.indexOf(crutModelCounty));

                /** Finally Fetch Towns for User's County */
                fetchTownsOfCountyOfResidence(crutModelCounty);
            }
        }
    }

    /**
     * Populate Town Spinner with List of Fetched Towns
     * @param crutFetchedTowns - List of Fetched Towns
     */
    private void populateTownOfResidenceSpinner(List<ModelTown> crutFetchedTowns){
        /** Initialize an Adapter, set it to Spinner and Finally use it found data */
        AdapterSPNGeneric<ModelTown> adapterTown = new AdapterSPNGeneric<>(coxContext, crutFetchedTowns,
                ZLFConstants.sSPINNER_CODE_TOWN);

        /** Set the Adapter to Town Spinner */
        spnTown.setAdapter(adapterTown);
    }

    /**
     * Checks only that both spinners have a selection. The physical address is not checked and may
     * be empty. The first failing check shows its own dialog and returns.
     */
    private boolean validateUserInput(){
        /** Validate Spinners First */
        if (spnCounty.getSelectedItem() == null){
            /** Show error dialog */
            String sErrorMessage = coxContext.getResources().getString(R.string.errNoSelectedResidenceCounty);
            showErrorDialog(sErrorMessage);

            /** Then Return */
            return false;
        }

        /** Checking Town Location */
        else if (spnTown.getSelectedItem() == null){
            /** Show error dialog */
            String sErrorMessage = coxContext.getResources().getString(R.string.errNoSelectedResidenceTown);
            showErrorDialog(sErrorMessage);

            /** Then Return */
            return false;
        }

        /** Validation Complete - It's All Green */
        return true;
    }

    /** Shows an error dialog */
    private void showErrorDialog(String sErrorMessage){
        /** A reply that arrives after the user has left the screen shows no dialog: the window is gone */
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }

        /** Inflate necessary layout(s) */
        @SuppressLint("InflateParams") View vLayout = LayoutInflater.from(coxContext)
                .inflate(R.layout.dg_general_error, null, false);

        /** Initialize an AlertDialogObjects */
        AlertDialog.Builder adgBuilder = new AlertDialog.Builder(coxContext);

        /** Set Up the AlertDialog and then create it */
        adgBuilder.setView(vLayout);
        // The dialog can also be closed with back or by touching outside it, not only with the OK
        // button.
        adgBuilder.setCancelable(true);
        // Declared final so the click listener below can dismiss it.
        final AlertDialog adgError = adgBuilder.create();

        /** Finally Show the AlertDialog */
        adgError.show();

        /** Scope Some Layout(s) */
        TextView txtErrorMessage = vLayout.findViewById(R.id.txtGeneralErrorMessage);

        /** Configure These Components Where Necessary */
        if (!TextUtils.isEmpty(sErrorMessage)){
            /** Set Error Message */
            txtErrorMessage.setText(sErrorMessage);
        }

        /** Configure The Buttons Here */
        Button btnOk = vLayout.findViewById(R.id.btnGeneralErrorOkay);
        // Views are looked up on the inflated layout, which works both before and after show().
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adgError.dismiss();
            }
        });
    }

    /**
     * Shows or hides the main progress bar when making API Calls
     * Show Progress Bar is TRUE, will show the ProgressBar and hide the User Interface Layout
     * Show Progress Bar is FALSE, will hide the ProgressBar and show the User Interface Layout
     *
     * @param blShowProgressBar - a boolean value, TRUE or FALSE
     */
    private void showHideProgressBar(boolean blShowProgressBar){
        // GONE rather than INVISIBLE, so the hidden view takes no space while the other is shown.
        if (blShowProgressBar){
            pbProgressBar.setVisibility(View.VISIBLE);
            lilayMainContentLayout.setVisibility(View.GONE);
        }else{
            pbProgressBar.setVisibility(View.GONE);
            lilayMainContentLayout.setVisibility(View.VISIBLE);
        }
    }


    /** Methods implemented as part of the Stepper Class */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        // The Stepper library treats null as "step valid, move on", while a VerificationError
        // keeps the user on this step. Only ModelTown items are placed in the town spinner, so the
        // cast below holds.
        if (validateUserInput()){
            /** Fetch Variables that will help us create a new clsCustomer from current Input Data */
            ModelTown clsSelectedTown = (ModelTown) spnTown.getSelectedItem();
            // Only the town id is stored, because the town already carries its county.
            long lSelectedTownId = clsSelectedTown.getTownId();

            /** Pack Data into ModelCustomer */
            ModelCustomer clsCustomerLocationInfo = new ModelCustomer();
            clsCustomerLocationInfo.setCustomerTownId(lSelectedTownId);
            // The address is passed as typed, including an empty string.
            clsCustomerLocationInfo.setCustomerPhysicalAddress(edPhysicalAddress.getText().toString());

            /** Hand the clsCustomerLocationInfo data over to the parent activity */
            interCustomerOnboarding.packageCustomerOnboardingLocationInfo(clsCustomerLocationInfo);
        }else{
            /** Return an error instead of NULL */
            return new VerificationError(coxContext.getResources().getString(R.string.errResolveErrors));
        }

        /** Will Get here, if it's all good */
        return null;
    }

    /**
     * Nothing to refresh here, because data is loaded once in onCreateView.
     */
    @Override
    public void onSelected() {

    }

    /**
     * The dialog shown by validateUserInput is the only feedback for a failed step.
     */
    @Override
    public void onError(@NonNull VerificationError error) {

    }
}
