/*
 * Shows the advances whose status is APPROVED, using the same shared list layout and host
 * interface as the pending-advances list, but with the request button hidden and no click
 * handling. onAttach requires the host to implement InterfaceAdvancesList and keeps it as the
 * context. onCreateView inflates the layout, binds the views and triggers the first fetch. The
 * Retrofit callback switches from the progress bar to the content layout and then shows either the
 * empty panel, a new adapter of converted ModelAdvance rows, or an error dialog through the host.
 * A swipe refresh repeats the fetch.
 */
package com.landalio.Farmer.Fragments;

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
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVAdvanceCurrent;
import com.landalio.Farmer.Interfaces.InterfaceAdvancesList;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance;
import com.landalio.Farmer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragAdvancesCurrent extends Fragment
{
    //---------------------------------------------------------------------------------------
    // Variables - Local to this class
    //---------------------------------------------------------------------------------------
    private static final String sLOG_TAG = "FragAdvancesCurrent";
    /**
     * Needed only to build the Gson instance.
     */
    private ZLFUtil clsZLFUtil;
    /**
     * Host context from onAttach; used for string resources and passed to the adapter.
     */
    private Context coxContext;
    /**
     * Host cast in onAttach; fetches, error dialogs and the adapter's callbacks all go through it.
     */
    private InterfaceAdvancesList interAdvancesList;
    /**
     * Used only to turn responses into log text.
     */
    private Gson gson;
    /**
     * Kept so the message TextView can be found after onCreateView returns.
     */
    private View vFragAdvancesCurrent;

    // UI elements
    private RelativeLayout relayMainContentLayout;
    /**
     * Panel shown in place of the list when there is nothing to display.
     */
    private LinearLayout lilayNothingToShow;
    /**
     * Its refreshing state is cleared whenever the progress bar is hidden.
     */
    private SwipeRefreshLayout srlaySwipeToRefresh;
    private RecyclerView rvAdvances;
    private ProgressBar pbProgressBar;

    //---------------------------------------------------------------------------------------
    // Lifecycle methods
    //---------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // A host that does not implement InterfaceAdvancesList makes attachment fail with a
        // ClassCastException carrying the original message.
        try
        {
            interAdvancesList = (InterfaceAdvancesList) context;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(castException.toString());
        }

        // Assigned only after the cast has succeeded.
        coxContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // The super result is discarded; the inflated layout below is what gets returned.
        super.onCreateView(layoutInflater, viewGroup, bundle);

        // Not attached to the container here; the fragment manager inserts the returned view.
        vFragAdvancesCurrent = layoutInflater.inflate(R.layout.fragment_advances_list, viewGroup, false);
        // Triggers a fetch every time the fragment's view is created.
        initializeVariablesAndUIObjects(vFragAdvancesCurrent);

        return vFragAdvancesCurrent;
    }

    //---------------------------------------------------------------------------------------
    // Local methods
    //---------------------------------------------------------------------------------------
    private void initializeVariablesAndUIObjects(View vInflatedLayout)
    {
        clsZLFUtil = new ZLFUtil();
        gson = clsZLFUtil.codeToBuildGson();

        relayMainContentLayout = vInflatedLayout.findViewById(R.id.relayAdvancesMainContentLayout);
        lilayNothingToShow = vInflatedLayout.findViewById(R.id.lilayNothingToShow);
        srlaySwipeToRefresh = vInflatedLayout.findViewById(R.id.srlayAdvancesSwipeToRefresh);
        // The listener field already holds its object by the time this runs, because field
        // initializers run at construction.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);
        pbProgressBar = vInflatedLayout.findViewById(R.id.pbAdvances);

        // Setup list
        rvAdvances = vInflatedLayout.findViewById(R.id.rvAdvances);

        // Use a linear layout manager
        rvAdvances.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView's own size does not depend on how many rows the adapter holds.
        rvAdvances.setHasFixedSize(true);


        // Disable button to request advance
        Button btnAdvanceRequest = vInflatedLayout.findViewById(R.id.btnAdvancesRequest);
        // The shared layout includes the request button; here it is disabled and removed from
        // layout because approved advances cannot be requested from this list.
        btnAdvanceRequest.setEnabled(false);
        btnAdvanceRequest.setVisibility(View.GONE);


        // Fetch advances to show
        fetchCurrentAdvances();
    }

    /**
     * Asks the host for APPROVED advances. For example, a 2xx reply with two items shows two rows.
     * An empty list shows the panel with the no-advances message, and a null body or null data
     * shows the panel without changing its text. A non-2xx reply or a failure opens the host's
     * error dialog.
     */
    private void fetchCurrentAdvances()
    {
        showHideProgressBar(true);
        // Hides any panel from the previous fetch while the request is pending.
        showOrHideNothingToShow(null, false);

        // The enum constant's name is sent as the status filter.
        String sAdvanceStatus = ZLFConstants.sENUM_ADVANCE_STATUS.APPROVED.toString();
        interAdvancesList.fetchAdvances(sAdvanceStatus, new Callback<ModelAPIResponseAdvance>()
        {
            @Override
            public void onResponse(Call<ModelAPIResponseAdvance> call, Response<ModelAPIResponseAdvance> response)
            {
                // The body is null for non-2xx replies, so the log then reads "null".
                Log.e(sLOG_TAG, "fetchCurrentAdvances() - onResponse() - response: " + gson.toJson(response.body()));
                // Called first, so every branch below starts with the content visible and the
                // refresh spinner stopped.
                showHideProgressBar(false);

                // Holds for HTTP codes 200 to 299 only.
                if (response.isSuccessful())
                {
                    // API call successful
                    ModelAPIResponseAdvance clsAPIResponseAdvance = response.body();
                    if ((clsAPIResponseAdvance == null) || (clsAPIResponseAdvance.getData() == null))
                    {
                        // No message is passed, so the panel keeps its layout text or the text set
                        // by an earlier empty-list result.
                        showOrHideNothingToShow(null, true);
                    }
                    else
                    {
                        List<ModelAPIResponseAdvance.ModelAPIResponseAdvanceData> lsAPIResponseAdvancesData = clsAPIResponseAdvance.getData();
                        Log.e(sLOG_TAG, "fetchCurrentAdvances() - onResponse() - lsAPIResponseAdvancesData: " + lsAPIResponseAdvancesData.size());

                        if (lsAPIResponseAdvancesData.isEmpty())
                        {
                            String sMessage = coxContext.getResources().getString(R.string.sNothingToShowAdvances);
                            showOrHideNothingToShow(sMessage, true);
                        }
                        else
                        {
                            // Show data
                            showOrHideNothingToShow(null, false);

                            // One ModelAdvance per API item, keeping the API's order.
                            List<ModelAdvance> lsAdvancesToDisplay = new ArrayList<>();
                            for (ModelAPIResponseAdvance.ModelAPIResponseAdvanceData clsAPIResponseAdvanceData : lsAPIResponseAdvancesData)
                            {
                                Log.e(sLOG_TAG, "fetchCurrentAdvances() - onResponse() - clsAPIResponseAdvanceData: " + gson.toJson(clsAPIResponseAdvanceData));

                                // Transform model for API response into normal model
                                ModelAdvance clsAdvance = ModelAdvance.transformModelAdvanceFromAPIResponse(clsAPIResponseAdvanceData);
                                lsAdvancesToDisplay.add(clsAdvance);
                            }

                            // A new adapter drops the rows shown by any earlier fetch.
                            displayAdvancesData(lsAdvancesToDisplay);
                        }
                    }
                }
                else
                {
                    // API call failed
                    if (response.errorBody() != null)
                    {
                        // The existing rows and panel state stay as they were; the error appears
                        // only in the dialog.
                        Log.e(sLOG_TAG, "fetchCurrentAdvances() - onResponse() - response.errorBody() NOT NULL!");

                        // Read API error message
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        // A null or empty extracted message falls back to the generic error text.
                        if ((sAPIErrorMessage == null) || (sAPIErrorMessage.equalsIgnoreCase("")))
                        {
                            String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                            showAdvancesError(sMessage);
                        }
                        else
                        {
                            // The extracted API message fills the format argument of the
                            // partial-error string.
                            String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvancesPartial, sAPIErrorMessage);
                            showAdvancesError(sMessage);
                        }
                    }
                    else
                    {
                        // No error body was returned, so only the generic text can be shown.
                        Log.e(sLOG_TAG, "fetchCurrentAdvances() - onResponse() - response.errorBody() IS NULL!");

                        // Error not available from API response
                        String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                        showAdvancesError(sMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseAdvance> call, Throwable throwable)
            {
                // Transport-level failure; as with HTTP errors, the list is left unchanged.
                Log.e(sLOG_TAG, "fetchCurrentAdvances() - onFailure() - throwable: " + throwable.getMessage());
                showHideProgressBar(false);

                String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                showAdvancesError(sMessage);
            }
        });
    }

    /**
     * A fresh adapter replaces the previous list on each successful fetch.
     */
    private void displayAdvancesData(List<ModelAdvance> lsAdvancesToDisplay)
    {
        // Passing the host interface lets row actions call back into the activity.
        AdapterRVAdvanceCurrent adapterRVAdvanceCurrent = new AdapterRVAdvanceCurrent(coxContext, interAdvancesList, lsAdvancesToDisplay);
        rvAdvances.setAdapter(adapterRVAdvanceCurrent);
    }

    /**
     * true before a request starts, false from every callback path.
     */
    private void showHideProgressBar(boolean bShowProgressBar)
    {
        if (bShowProgressBar)
        {
            // Show progress bar
            pbProgressBar.setVisibility(View.VISIBLE);

            // Hide main content layout
            relayMainContentLayout.setVisibility(View.GONE);
        }
        else
        {
            // Hide progress bar
            pbProgressBar.setVisibility(View.GONE);

            // Show main content layout
            relayMainContentLayout.setVisibility(View.VISIBLE);

            // The request is over, whatever it brought: stop the swipe-to-refresh spinner too
            srlaySwipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * When the message is null or empty, only visibility changes and the existing text is left as
     * it is.
     */
    private void showOrHideNothingToShow(String sMessage, boolean bShowNothingToShow)
    {
        if (bShowNothingToShow)
        {
            // Set message
            if (!TextUtils.isEmpty(sMessage))
            {
                // Found through the saved root view on each call.
                TextView txtNothingToShowMessage = vFragAdvancesCurrent.findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sMessage);
            }

            // Show 'nothing to show' layout
            lilayNothingToShow.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hide 'nothing to show' layout
            lilayNothingToShow.setVisibility(View.GONE);
        }
    }

    private void showAdvancesError(String sErrorMessage)
    {
        // The dialog belongs to the host; this fragment just forwards the text.
        interAdvancesList.showErrorDialog(sErrorMessage);
    }

    //---------------------------------------------------------------------------------------
    // Listeners
    //---------------------------------------------------------------------------------------
    // Swipe to refresh listener
    private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            // The spinner stops once the callback calls showHideProgressBar(false).
            fetchCurrentAdvances();
        }
    };
}
