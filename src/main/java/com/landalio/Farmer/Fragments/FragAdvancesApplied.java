/*
 * Shows the advances whose status is PENDING, fetched through the host activity, which must
 * implement InterfaceAdvancesList. onAttach stores the host as both the interface and the context.
 * onCreateView inflates the layout, wires the views and starts the first fetch. The Retrofit
 * callback turns the progress bar off, then either shows the 'nothing to show' panel, fills the
 * RecyclerView with a new adapter of converted ModelAdvance items, or passes an error message to
 * the host's dialog. Swipe-to-refresh runs the same fetch again, and the request button hands
 * control to the host's launchAdvanceRequest.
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
import com.landalio.Farmer.Adapter.AdapterRVAdvanceApplied;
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

public class FragAdvancesApplied extends Fragment
{
    //---------------------------------------------------------------------------------------
    // Variables - Local to this class
    //---------------------------------------------------------------------------------------
    private static final String sLOG_TAG = "FragAdvancesApplied";
    /**
     * Used only once, to build the Gson instance below.
     */
    private ZLFUtil clsZLFUtil;
    /**
     * Host context saved in onAttach; it supplies string resources and the adapter's context.
     */
    private Context coxContext;
    /**
     * Host cast in onAttach; every fetch, error dialog and button action goes through it.
     */
    private InterfaceAdvancesList interAdvancesList;
    /**
     * Used only to serialize responses into log lines.
     */
    private Gson gson;
    /**
     * Root view kept so showOrHideNothingToShow can look up the message TextView after creation.
     */
    private View vFragAdvancesApplied;

    // UI elements
    private RelativeLayout relayMainContentLayout;
    /**
     * Panel shown instead of rows when a fetch returns no items.
     */
    private LinearLayout lilayNothingToShow;
    /**
     * Its spinner is stopped in showHideProgressBar(false), at the end of every request.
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

        // Attaching to a host that does not implement InterfaceAdvancesList fails right here with
        // a ClassCastException whose message is the original exception's text.
        try
        {
            interAdvancesList = (InterfaceAdvancesList) context;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(castException.toString());
        }

        // Set only after the cast succeeds, so both fields point at the same host.
        coxContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // The value returned by super is ignored; the layout inflated below becomes the fragment's
        // view.
        super.onCreateView(layoutInflater, viewGroup, bundle);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        vFragAdvancesApplied = layoutInflater.inflate(R.layout.fragment_advances_list, viewGroup, false);
        // The first fetch starts from here, so it runs again each time the view is recreated.
        initializeVariablesAndUIObjects(vFragAdvancesApplied);

        return vFragAdvancesApplied;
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
        // The listener field is initialized when the fragment is constructed, so it is already set
        // when this line runs.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);
        pbProgressBar = vInflatedLayout.findViewById(R.id.pbAdvances);

        // Setup list
        rvAdvances = vInflatedLayout.findViewById(R.id.rvAdvances);

        // Use a linear layout manager
        rvAdvances.setLayoutManager(new LinearLayoutManager(coxContext));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        rvAdvances.setHasFixedSize(true);


        // Setup listeners
        Button btnAdvanceRequest = vInflatedLayout.findViewById(R.id.btnAdvancesRequest);
        // The layout is shared with the approved-advances list, which hides this button, so here
        // it is enabled and shown explicitly.
        btnAdvanceRequest.setEnabled(true);
        btnAdvanceRequest.setVisibility(View.VISIBLE);
        btnAdvanceRequest.setOnClickListener(clkAdvances);


        // Fetch advances to show
        fetchAppliedAdvances();
    }

    /**
     * Runs on view creation and on each swipe refresh. For example, a 2xx reply with three data
     * items gives three rows and hides the panel. A null body, null data or an empty list shows
     * the panel with the pending-request message. Any other outcome opens the host's error dialog.
     */
    private void fetchAppliedAdvances()
    {
        showHideProgressBar(true);
        // Clears a panel left over from an earlier fetch before the new result arrives.
        showOrHideNothingToShow(null, false);

        // The enum constant's name is the status filter passed to the host.
        String sAdvanceStatus = ZLFConstants.sENUM_ADVANCE_STATUS.PENDING.toString();
        interAdvancesList.fetchAdvances(sAdvanceStatus, new Callback<ModelAPIResponseAdvance>()
        {
            @Override
            public void onResponse(Call<ModelAPIResponseAdvance> call, Response<ModelAPIResponseAdvance> response)
            {
                // On a non-2xx reply the body is null, so this logs "null".
                Log.e(sLOG_TAG, "fetchAppliedAdvances() - onResponse() - response: " + gson.toJson(response.body()));
                // Done before branching, so every reply restores the content layout and stops the
                // refresh spinner.
                showHideProgressBar(false);

                // True for HTTP codes 200 to 299.
                if (response.isSuccessful())
                {
                    // API call successful
                    ModelAPIResponseAdvance clsAPIResponseAdvance = response.body();
                    // A missing body and a missing data list are both treated as an empty result.
                    if ((clsAPIResponseAdvance == null) || (clsAPIResponseAdvance.getData() == null))
                    {
                        String sMessage = coxContext.getResources().getString(R.string.sNothingToShowPendingAdvanceRequest);
                        showOrHideNothingToShow(sMessage, true);
                    }
                    else
                    {
                        List<ModelAPIResponseAdvance.ModelAPIResponseAdvanceData> lsAPIResponseAdvancesData = clsAPIResponseAdvance.getData();
                        Log.e(sLOG_TAG, "fetchAppliedAdvances() - onResponse() - lsAPIResponseAdvancesData: " + lsAPIResponseAdvancesData.size());

                        if (lsAPIResponseAdvancesData.isEmpty())
                        {
                            String sMessage = coxContext.getResources().getString(R.string.sNothingToShowPendingAdvanceRequest);
                            showOrHideNothingToShow(sMessage, true);
                        }
                        else
                        {
                            // Converted one to one, in the API's order, so row order matches the
                            // response.
                            List<ModelAdvance> lsAdvancesToDisplay = new ArrayList<>();
                            for (ModelAPIResponseAdvance.ModelAPIResponseAdvanceData clsAPIResponseAdvanceData : lsAPIResponseAdvancesData)
                            {
                                Log.e(sLOG_TAG, "fetchAppliedAdvances() - onResponse() - clsAPIResponseAdvanceData: " + gson.toJson(clsAPIResponseAdvanceData));

                                // Transform model for API response into normal model
                                ModelAdvance clsAdvance = ModelAdvance.transformModelAdvanceFromAPIResponse(clsAPIResponseAdvanceData);
                                lsAdvancesToDisplay.add(clsAdvance);
                            }

                            // Show data
                            showOrHideNothingToShow(null, false);
                            // Replaces any earlier adapter, so rows from a previous fetch are
                            // discarded.
                            displayAdvancesData(lsAdvancesToDisplay);
                        }
                    }
                }
                else
                {
                    // API call failed
                    if (response.errorBody() != null)
                    {
                        // On a non-2xx reply the list keeps the rows of any earlier successful
                        // fetch and the panel stays hidden; only the dialog reports the error.
                        Log.e(sLOG_TAG, "fetchAppliedAdvances() - onResponse() - response.errorBody() NOT NULL!");

                        // Read API error message
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        // When the helper yields null or an empty string, the generic message is
                        // used instead.
                        if ((sAPIErrorMessage == null) || (sAPIErrorMessage.equalsIgnoreCase("")))
                        {
                            String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                            showAdvancesError(sMessage);
                        }
                        else
                        {
                            // The API's own message is inserted as the format argument of the
                            // partial-error string.
                            String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvancesPartial, sAPIErrorMessage);
                            showAdvancesError(sMessage);
                        }
                    }
                    else
                    {
                        // Without an error body there is nothing to read, so the generic message
                        // is shown.
                        Log.e(sLOG_TAG, "fetchAppliedAdvances() - onResponse() - response.errorBody() IS NULL!");

                        // Error not available from API response
                        String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                        showAdvancesError(sMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAPIResponseAdvance> call, Throwable throwable)
            {
                // Reached when no HTTP reply was processed, for example a network error; the list
                // is left untouched.
                Log.e(sLOG_TAG, "fetchAppliedAdvances() - onFailure() - throwable: " + throwable.getMessage());
                showHideProgressBar(false);

                String sMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                showAdvancesError(sMessage);
            }
        });
    }

    /**
     * A new adapter on each fetch replaces the whole list.
     */
    private void displayAdvancesData(List<ModelAdvance> lsAdvancesToDisplay)
    {
        // The adapter receives the host interface, so row actions can reach the activity.
        AdapterRVAdvanceApplied adapterRVAdvanceApplied = new AdapterRVAdvanceApplied(coxContext, interAdvancesList, lsAdvancesToDisplay);
        rvAdvances.setAdapter(adapterRVAdvanceApplied);
    }

    /**
     * Called with true before a request and with false from every callback path.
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
     * A null or empty message leaves the TextView's current text in place, so the panel shows
     * whatever text the layout or an earlier call set.
     */
    private void showOrHideNothingToShow(String sMessage, boolean bShowNothingToShow)
    {
        if (bShowNothingToShow)
        {
            // Set message
            if (!TextUtils.isEmpty(sMessage))
            {
                // Looked up on each call rather than cached in a field.
                TextView txtNothingToShowMessage = vFragAdvancesApplied.findViewById(R.id.txtNothingToShowMessage);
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

    /**
     * The host owns the dialog; this fragment only supplies the text.
     */
    private void showAdvancesError(String sErrorMessage)
    {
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
            // The refresh spinner keeps turning until the callback calls
            // showHideProgressBar(false).
            fetchAppliedAdvances();
        }
    };

    // Click listener
    private final View.OnClickListener clkAdvances = new View.OnClickListener()
    {
        @Override
        public void onClick(View vClicked)
        {
            int iClickedId = vClicked.getId();

            // Only the request button is wired to this listener, so other ids are ignored.
            if (iClickedId == R.id.btnAdvancesRequest)
            {
                interAdvancesList.launchAdvanceRequest();
            }
        }
    };
}
