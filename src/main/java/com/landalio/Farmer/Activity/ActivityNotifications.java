/*
 * Shows a notifications screen made of a list inside a swipe-to-refresh layout, a progress bar and
 * an empty-state panel. onCreate sets the toolbar title and Up arrow, then
 * initializeVariablesAndUIObjects binds the views, shows the empty-state panel, reads a
 * cooperative user model from the launching intent and runs the first fetch. Each fetch, at start
 * or from a swipe, swaps the progress bar in for the refresh layout, attaches a new adapter, stops
 * the refresh spinner, hides the empty-state panel and swaps the refresh layout back. All of these
 * steps run on the calling thread within one call.
 */
package com.landalio.Farmer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Adapter.AdapterRVNotifications;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

public class ActivityNotifications extends AppCompatActivity {

    /**
     * Tag passed to every Log call in this class.
     */
    private static final String sLOG_TAG = "ActivityNotifications";

    /**
     * ---------------------------------------------------------------------------------------------
     * ANDROID RESOURCES
     * ---------------------------------------------------------------------------------------------
     */
        private Context coxContext;
    /**
     * ---------------------------------------------------------------------------------------------
     * UTILITY CLASS INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private UserRead clsUserRead;
        private ZLFUtil clsZLFUtil;
    /**
     * ---------------------------------------------------------------------------------------------
     * UTILITY OBJECT INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
    /**
     * ---------------------------------------------------------------------------------------------
     * LOCAL DATABASE MODEL/TABLE OBJECT INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private ModelUser clsUserSelectedCooperative;
    /**
     * ---------------------------------------------------------------------------------------------
     * RECYCLERVIEW INITIALIZATIONS
     * ---------------------------------------------------------------------------------------------
     */
        private RecyclerView rvNotifications;
    /**
     * ---------------------------------------------------------------------------------------------
     * VIEW COMPONENTS
     * ---------------------------------------------------------------------------------------------
     */
        private LinearLayout lilayNothingToShow;
        /**
         * Visible only while a fetch runs; showOrHideProgressBar keeps it and the refresh layout
         * in opposite visibility.
         */
        private ProgressBar pbProgressBar;
        /**
         * Wraps the list; a swipe on it calls the listener field, and its spinner is stopped each
         * time a new adapter is attached.
         */
        private SwipeRefreshLayout srlaySwipeToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // The application context is enough for reading strings and building the layout manager,
        // which need no activity.
        coxContext = getApplicationContext();

        /**
         * ---------------------------------------------------------------------------------------------
         * INITIALIZE TOOLBAR
         * ---------------------------------------------------------------------------------------------
         */
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme gives no action bar, so the title and Up
        // arrow are set only when one exists.
        if (actionBar != null) {
            actionBar.setTitle(coxContext.getResources().getString(R.string.activity_notifications));
            // Shows the Up arrow that onOptionsItemSelected turns into a Back press.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run after setContentView, because it looks up views in that layout.
        initializeVariablesAndUIObjects();

    }

    /**
     * ---------------------------------------------------------------------------------------------
     * LOCAL METHODS
     * ---------------------------------------------------------------------------------------------
     */
        private void initializeVariablesAndUIObjects() {

            /* User Local Database Initialization */
            clsUserRead = new UserRead(ActivityNotifications.this);

            /* Utility Class Initializations */
            clsZLFUtil = new ZLFUtil();

            /* Notifications Layout Objects */
            lilayNothingToShow = findViewById(R.id.lilayNothingToShow);

            srlaySwipeToRefresh = findViewById(R.id.srlayNotificationsSwipeToRefresh);
            // The listener is an instance field initializer, so it is already built before
            // onCreate runs and is not null here.
            srlaySwipeToRefresh.setOnRefreshListener(orlSwipeToRefreshListener);

            pbProgressBar = findViewById(R.id.pbNotifications);

            /**
             * ---------------------------------------------------------------------------------------------
             * RECYCLERVIEW OBJECT INITIALIZATIONS
             * ---------------------------------------------------------------------------------------------
             */
                /* RecyclerView View Components */
                rvNotifications = findViewById(R.id.rvNotifications);
                // Tells the list that adapter changes never change its own size, so it can skip
                // re-measuring itself.
                rvNotifications.setHasFixedSize(true);

                LinearLayoutManager lmLayoutManager = new LinearLayoutManager(coxContext);
                // Lays the items out as a single vertical list.
                rvNotifications.setLayoutManager(lmLayoutManager);

                // Shows the empty-state panel with its message at start; the fetch at the end of
                // this method hides it again.
                showOrHideNothingToShow(
                        getResources().getString(R.string.sNothingToShowNotifications),
                        true);

                // getSerializableExtra returns null when the intent has no such extra, and the
                // cast keeps that null.
                clsUserSelectedCooperative = (ModelUser) getIntent()
                                                    .getSerializableExtra(
                                                            ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER
                                                    );
                // Logs only whether the model arrived, never its contents.
                Log.e(sLOG_TAG,
                        "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: "
                            + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));

            // Comes last because the fetch touches the progress bar, refresh layout and list bound
            // above.
            codeToFetchUserNotifications();

        }

        /**
         * Serves both the first load and every swipe; the order is show progress bar, attach list,
         * hide empty-state panel, then restore the refresh layout.
         */
        private void codeToFetchUserNotifications() {

            showOrHideProgressBar(true);

            codeToDisplayNotificationsList();

            // Passing null is harmless here, since hiding changes only the panel's visibility and
            // ignores the message.
            showOrHideNothingToShow(null, false);

            showOrHideProgressBar(false);
        }

        /**
         * Each call builds a new adapter and replaces whatever the list held, so repeated
         * refreshes never stack adapters.
         */
        private void codeToDisplayNotificationsList() {

            /**
             * ---------------------------------------------------------------------------------------------
             * NOTIFICATIONS RECYCLERVIEW
             * ---------------------------------------------------------------------------------------------
             */
            /* Notifications Adapter Initialization */
            AdapterRVNotifications clsAdapterRVNotifications = new AdapterRVNotifications();
            // Replacing the adapter makes the list drop its old items and lay out from the new
            // one.
            rvNotifications.setAdapter(clsAdapterRVNotifications);

            /* SwipeToRefresh Layout Object */
            srlaySwipeToRefresh.setRefreshing(false);
        }

        /**
         * true hides the refresh layout behind the progress bar and false does the reverse, so
         * after any call exactly one of the two is visible.
         */
        private void showOrHideProgressBar(boolean isShowProgressBar) {
            if(isShowProgressBar) {
                pbProgressBar.setVisibility(View.VISIBLE);
                srlaySwipeToRefresh.setVisibility(View.GONE);
            }
            else {
                pbProgressBar.setVisibility(View.GONE);
                srlaySwipeToRefresh.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The message is applied only when showing and only if non-empty; a null or empty message
         * keeps whatever text the panel already has.
         */
        private void showOrHideNothingToShow(String displayMessage, boolean isShowNothingToShow) {

            if(isShowNothingToShow) {
                if(!TextUtils.isEmpty(displayMessage)) {
                    // The text view is looked up on each call rather than kept in a field.
                    TextView txtNothingToShowMessage = findViewById(R.id.txtNothingToShowMessage);
                    txtNothingToShowMessage.setText(displayMessage);
                }
                lilayNothingToShow.setVisibility(View.VISIBLE);
            } else {
                lilayNothingToShow.setVisibility(View.GONE);
            }
        }

    /**
     * ---------------------------------------------------------------------------------------------
     * ACTIVITY MENU METHODS
     * ---------------------------------------------------------------------------------------------
     */
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_notifications, menu);
            // Returns the superclass result, which lets the inflated menu be shown.
            return super.onCreateOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The Up arrow enabled in onCreate behaves like Back; other items go to the superclass.
            if (item.getItemId() == android.R.id.home) {
                // Hands the Up arrow to the Back handling, which closes this screen.
                onBackPressed();
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

    /**
     * ---------------------------------------------------------------------------------------------
     * LISTENER METHODS
     * ---------------------------------------------------------------------------------------------
     */
        private final SwipeRefreshLayout.OnRefreshListener orlSwipeToRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns the same fetch used at start, and that fetch also stops the
                // refresh spinner.
                codeToFetchUserNotifications();
            }
        };
}
