/*
 * Shows the user's defaulted advances as a refreshable list. On creation it looks up its views and
 * starts a fetch through the host's InterfaceAdvancesList, asking for the DEFAULTED status. The
 * Retrofit callback then picks one outcome: build a new adapter for the entries, show the
 * empty-state panel, or pass an error message to the host's dialog. Swipe-to-refresh runs the same
 * fetch again. The progress bar and the main content area swap visibility around each request.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.Adapter.AdapterRVAdvanceDefaulted;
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

public class FragAdvancesDefaulted extends Fragment {
    private static final String sLOG_TAG = "FragAdvancesDefaulted";

    // Interfaces
    private InterfaceAdvancesList interAdvancesList;

    // Objects
    private Context coxContext;
    /**
     * Built by ZLFUtil and used here only to turn responses and single entries into JSON for the
     * log lines.
     */
    private Gson gson;
    private ZLFUtil clsZLFUtil;

    // Layouts
    private RelativeLayout relayMainContentLayout;
    /**
     * Empty-state panel. Each fetch hides it at the start, and it is shown again only when a
     * successful response carries no entries.
     */
    private LinearLayout lilayNothingToShow;
    private SwipeRefreshLayout srlaySwipeToRefresh;
    private ProgressBar pbProgressBar;
    private RecyclerView rvAdvances;

    // Parents
    private View vFragAdvancesDefaulted;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            interAdvancesList = (InterfaceAdvancesList) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(castException.toString());
        }
        coxContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        // Load the fragment layout using LayoutInflater
        // Kept so the empty-state message view can be looked up later without passing the root
        // around.
        vFragAdvancesDefaulted = layoutInflater.inflate(R.layout.fragment_advances_list, viewGroup, false);

        // This also starts the first fetch, so the progress bar is already showing when the view
        // is returned.
        initializeVariablesAndUIObjects(vFragAdvancesDefaulted);

        return vFragAdvancesDefaulted;
    }

    /**
     * Every view the fetch touches is looked up before fetchDefaultedAdvances runs as the last
     * step. Moving the fetch earlier would make showHideProgressBar dereference null fields.
     */
    private void initializeVariablesAndUIObjects(View vLayoutFragAdvancesDefaulted) {

        clsZLFUtil = new ZLFUtil();
        gson = clsZLFUtil.codeToBuildGson();

        relayMainContentLayout = vLayoutFragAdvancesDefaulted.findViewById(R.id.relayAdvancesMainContentLayout);
        lilayNothingToShow = vLayoutFragAdvancesDefaulted.findViewById(R.id.lilayNothingToShow);

        srlaySwipeToRefresh = vLayoutFragAdvancesDefaulted.findViewById(R.id.srlayAdvancesSwipeToRefresh);
        // The listener is a field initialiser, so it already exists here even though it is
        // declared at the end of the class.
        srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);

        pbProgressBar = vLayoutFragAdvancesDefaulted.findViewById(R.id.pbAdvances);
        rvAdvances = vLayoutFragAdvancesDefaulted.findViewById(R.id.rvAdvances);

        rvAdvances.setHasFixedSize(true);
        rvAdvances.setLayoutManager(new LinearLayoutManager(coxContext));

        Button btnAdvancesRequest = vLayoutFragAdvancesDefaulted.findViewById(R.id.btnAdvancesRequest);
        btnAdvancesRequest.setEnabled(true);
        // Both advance lists inflate the same layout, and its request button is not used in this
        // list.
        btnAdvancesRequest.setVisibility(View.GONE);

        fetchDefaultedAdvances();
    }

    /**
     * Called once from setup and again on every swipe refresh. The callback hides the progress bar
     * first, so every outcome ends with the content area visible.
     */
    private void fetchDefaultedAdvances() {
        showHideProgressBar(true);
        showOrHideNothingToShow(null, false);

        interAdvancesList.fetchAdvances(ZLFConstants.sENUM_ADVANCE_STATUS.DEFAULTED.toString(), new Callback<ModelAPIResponseAdvance>() {
            @Override
            public void onResponse(@NonNull Call<ModelAPIResponseAdvance> call, @NonNull Response<ModelAPIResponseAdvance> response) {

                Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onResponse() - response: " + gson.toJson(response.body()));

                showHideProgressBar(false);
                if (response.isSuccessful()) {
                    ModelAPIResponseAdvance clsAPIResponseAdvances = response.body();
                    // A null body or a null data list counts as nothing to show, not as an error.
                    if ((clsAPIResponseAdvances != null) && (clsAPIResponseAdvances.getData() != null)) {
                        List<ModelAPIResponseAdvance.ModelAPIResponseAdvanceData> lsAPIResponseAdvancesData = clsAPIResponseAdvances.getData();
                        Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onResponse() - lsAPIResponseAdvancesData: " + lsAPIResponseAdvancesData.size());
                        if (!lsAPIResponseAdvancesData.isEmpty()) {
                            showOrHideNothingToShow(null, false);
                            List<ModelAdvance> lsAdvances = new ArrayList<>();

                            for (ModelAPIResponseAdvance.ModelAPIResponseAdvanceData clsAPIResponseAdvanceData : lsAPIResponseAdvancesData) {

                                Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onResponse() - clsAPIResponseAdvanceData: " + gson.toJson(clsAPIResponseAdvanceData));

                                // Entries are converted one by one in response order. For example,
                                // 3 API entries become 3 ModelAdvance items and then one new
                                // adapter.
                                lsAdvances.add(ModelAdvance.transformModelAdvanceFromAPIResponse(clsAPIResponseAdvanceData));
                            }

                            //Hand over the list to be populated onto the UI
                            displayAdvancesData(lsAdvances);
                        } else {
                            String sNothingToShowMessage = coxContext.getResources().getString(R.string.sNothingToShowAdvances);
                            showOrHideNothingToShow(sNothingToShowMessage, true);
                        }
                    } else {
                        // No message is passed here, so the panel keeps whatever text it already
                        // had from the layout or an earlier fetch.
                        showOrHideNothingToShow(null, true);
                    }
                } else {
                    // For a non-2xx response, the helper reads a server message from the error
                    // body. For example, a message "X" is formatted into
                    // dgErrorFetchAdvancesPartial, while a null or "" message falls back to
                    // dgErrorFetchAdvances.
                    if (response.errorBody() != null) {
                        Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onResponse() - response.errorBody() NOT NULL!");
                        //Code to read error body data
                        String sAPIErrorMessage = APIRetrofitHelper.codeToReadAPIErrorMessageFromResponseErrorBody(response, ZLFConstants.sBASEURL_API_LANDALIO, null);
                        if (sAPIErrorMessage != null && !sAPIErrorMessage.equalsIgnoreCase("")) {
                            //Code to display the error message with the API error message
                            String sErrorMsg = coxContext.getResources().getString(R.string.dgErrorFetchAdvancesPartial, sAPIErrorMessage);
                            showAdvancesError(sErrorMsg);
                        } else {
                            //Code to display the error message without the API error message
                            String sErrorMsg = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                            showAdvancesError(sErrorMsg);
                        }
                    } else {
                        Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onResponse() - response.errorBody() IS NULL!");
                        //Code to display the error message without the API error message
                        String sErrorMsg = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                        showAdvancesError(sErrorMsg);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelAPIResponseAdvance> call, @NonNull Throwable throwable) {
                // Reached when no HTTP response could be used at all, so there is no server text
                // and only the generic message is shown.
                Log.e(sLOG_TAG, "fetchDefaultedAdvances() - onFailure() - throwable: " + throwable.getMessage());

                showHideProgressBar(false);

                String sErrorMessage = coxContext.getResources().getString(R.string.dgErrorFetchAdvances);
                showAdvancesError(sErrorMessage);
            }
        });
    }

    private void displayAdvancesData(List<ModelAdvance> lsAdvances) {
        // A fresh adapter replaces the previous one on each successful fetch rather than updating
        // it in place. The adapter also receives the host interface.
        AdapterRVAdvanceDefaulted adapterRVAdvanceDefaulted = new AdapterRVAdvanceDefaulted(coxContext, interAdvancesList, lsAdvances);
        rvAdvances.setAdapter(adapterRVAdvanceDefaulted);
    }

    /**
     * true covers the content area with the spinner, and false reverses that.
     */
    private void showHideProgressBar(boolean bIsShowProgress) {
        if (bIsShowProgress) {
            pbProgressBar.setVisibility(View.VISIBLE);
            relayMainContentLayout.setVisibility(View.GONE);
        } else {
            pbProgressBar.setVisibility(View.GONE);
            relayMainContentLayout.setVisibility(View.VISIBLE);
            // The request is over, whatever it brought: stop the swipe-to-refresh spinner too
            srlaySwipeToRefresh.setRefreshing(false);
        }
    }

    private void showOrHideNothingToShow(String sNothingToShowMessage, boolean bIsShowNothingToShow) {
        // A null or empty message leaves the panel's current text as it is and only changes
        // visibility.
        if (bIsShowNothingToShow) {
            //Set message, if there is any
            if (!TextUtils.isEmpty(sNothingToShowMessage)) {
                TextView txtNothingToShowMessage = vFragAdvancesDefaulted.findViewById(R.id.txtNothingToShowMessage);
                txtNothingToShowMessage.setText(sNothingToShowMessage);
            }
            lilayNothingToShow.setVisibility(View.VISIBLE);
        } else {
            lilayNothingToShow.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are not shown inside the fragment; the host owns the dialog.
     */
    private void showAdvancesError(String sErrorMessage) {
        //Code to show error dialog
        interAdvancesList.showErrorDialog(sErrorMessage);
    }

    /**
     * The only refresh path: it simply reruns the fetch, which resets the empty state and shows
     * the progress bar.
     */
    private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchDefaultedAdvances();
                }
            };
}
