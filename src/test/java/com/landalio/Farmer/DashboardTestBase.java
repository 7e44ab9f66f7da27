/*
 * Shared fixtures for the dashboard-area tests. They read text views, wait for RecyclerView rows,
 * fire a pull-to-refresh, switch the network Robolectric reports, and run checks on the app's
 * database executor. dashboardIntent walks the login and cooperative screens to get the intent the
 * dashboard starts with. collections reads data.json to work out which collections fall in a
 * period, so expected counts and totals follow the current date rather than fixed numbers.
 */
package com.landalio.Farmer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivityLogin;
import com.landalio.Farmer.Activity.ActivitySelectCooperative;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jane Wanjiru (national ID 12345678) signed in through the login form, with her first cooperative
 * (FC-1001, Kiambu) picked on the cooperative list: the dashboard's intent as that list hands it on.
 */
abstract class DashboardTestBase extends AppTestBase {

    /**
     * Used both to sign in and as the key the saved dashboard statistics are read back by.
     */
    static final String sNATIONAL_ID = "12345678";
    /** Her FC-1001 account as the stand-in works it out from data.json: collections less disbursed advances. */
    static final String sBALANCE = "KES 5,409", sLIMIT = "KES 13,930";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The count must match exactly and at least one child must be laid out, so an extra or missing
     * item keeps the wait from succeeding.
     */
    static RecyclerView list(View root, int id, int rows) {
        RecyclerView rv = root.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    /**
     * A row off screen has no view holder until it is scrolled into place; idling the main looper
     * runs the layout pass so the lookup can return it.
     */
    static View rowAt(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pull(View root, int id) throws Exception {
        SwipeRefreshLayout srlay = root.findViewById(id);
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener is
        // read by reflection and onRefresh is called directly. setRefreshing(true) first puts the
        // spinner in the state a real drag leaves it in.
        Field fListener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        fListener.setAccessible(true);
        srlay.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fListener.get(srlay)).onRefresh();
    }

    static void network(boolean bConnected) {
        // A null network info reports no active network, which is how offline is simulated;
        // connected means a Wi-Fi network marked available and connected.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(bConnected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    static <T> T inDatabase(Callable<T> work) throws Exception {
        // Blocks until the task has run on the app's own database executor, so it queues behind
        // writes the app submitted earlier; get wraps the task's failure in ExecutionException.
        return RoomDBHelper.esDatabaseOperationExecutor.submit(work).get();
    }

    /** Waits until the app's background saves have reached the database. */
    static void waitForSaved(Callable<Boolean> check) {
        // Each poll is a fresh database read; checked exceptions are rethrown unchecked so the
        // lambda can pass them on.
        waitFor(() -> {
            try {
                return inDatabase(check);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    Intent dashboardIntent() {
        ActivityLogin login = open(ActivityLogin.class, new Intent());
        type(login, R.id.tiedLoginNationalNumber, sNATIONAL_ID);
        type(login, R.id.tiedLoginPassword, "Farmer@123");
        login.findViewById(R.id.btnLogin).performClick();
        ActivitySelectCooperative select = open(ActivitySelectCooperative.class, next(login, ActivitySelectCooperative.class));
        // Two cooperatives are expected, and the first row is chosen, matching the first
        // membership that collections reads.
        list(select.findViewById(android.R.id.content), R.id.rvSelectCooperative, 2).getChildAt(0).performClick();
        return next(select, ActivityDashboard.class);
    }

    static ActivityDashboard dashboard(Intent intent) {
        ActivityDashboard dashboard = open(ActivityDashboard.class, intent);
        // The screen counts as loaded only once its list holds as many rows as there are
        // collections dated today.
        list(dashboard.findViewById(android.R.id.content), R.id.rvDashboardMilkProduction, collections("TODAY").size());
        return dashboard;
    }

    /** Litres of FC-1001's collections in the period, dated as data.json gives them (days before today). */
    static List<Double> collections(String sPeriod) {
        List<Double> litres = new ArrayList<>();
        // today is read once, so every entry is compared against the same day.
        LocalDate today = LocalDate.now();
        try (FileReader reader = new FileReader("stubs/server/standin/data.json")) {
            // Only the first member's first membership is read, the FC-1001 account the dashboard
            // is opened for.
            JsonObject membership = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("members").get(0)
                    .getAsJsonObject().getAsJsonArray("memberships").get(0).getAsJsonObject();
            for (JsonElement e : membership.getAsJsonArray("collections")) {
                // Entries hold an offset, not a date: daysAgo 3 on the 10th of a month gives the
                // 7th.
                LocalDate day = today.minusDays(e.getAsJsonObject().get("daysAgo").getAsInt());
                // TODAY needs the exact day, and YEAR_TO_DATE needs any day in the current year.
                // Any other period, such as MONTH_TO_DATE, needs the same year and month. With
                // today the 2nd, daysAgo 1 counts for the month, while daysAgo 5 counts only for
                // the year, or for neither if it falls in the previous year.
                boolean bIn = sPeriod.equals("TODAY") ? day.equals(today) : day.getYear() == today.getYear()
                        && (sPeriod.equals("YEAR_TO_DATE") || day.getMonth() == today.getMonth());
                if (bIn) {
                    litres.add(e.getAsJsonObject().get("litres").getAsDouble());
                }
            }
        } catch (Exception e) {
            // A read or parse failure fails the calling test, rather than returning an empty list
            // that would make counts of zero pass.
            throw new IllegalStateException(e);
        }
        return litres;
    }
}
