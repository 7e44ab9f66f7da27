/*
 * Opens ActivitySelectCooperative with the intent that a real online sign-in produced, then checks
 * its list of cooperatives. Helpers wait for the adapter count and lay the RecyclerView out so its
 * rows exist. They also wait for rows to appear in Room through the app's own database executor.
 * The tests cover choosing a row and reading the ModelUser passed to ActivityDashboard, a failed
 * pull-to-refresh, and an offline list built only from the cooperatives saved for the signed-in
 * ID.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivitySelectCooperative;
import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

/** J9 pick a cooperative, online and offline. */
public class SelectCooperativeTest extends AppTestBase {

    /**
     * setup() drives the activity through create, start and resume to visible. This overload takes
     * only the intent, because the class is always ActivitySelectCooperative.
     */
    private static ActivitySelectCooperative open(Intent intent) {
        return Robolectric.buildActivity(ActivitySelectCooperative.class, intent).setup().get();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. After the adapter
     * reaches the expected count, this lays the list out at a fixed 1080×1920, so
     * findViewHolderForAdapterPosition returns rows instead of null.
     */
    private static RecyclerView listShown(ActivitySelectCooperative screen, int count) {
        RecyclerView rv = screen.findViewById(R.id.rvSelectCooperative);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * This only works after listShown has laid the list out, or the view holder for that position
     * is null.
     */
    private static String rowName(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.txtFarmerCooperativeName)).getText().toString();
    }

    /**
     * Room queries run on the app's executor, and get() blocks until each query finishes. Checked
     * exceptions from get() are rethrown as AssertionError, because the lambda cannot throw them.
     */
    private static void waitForSavedRows(int count) {
        waitFor(() -> {
            try {
                return RoomDBHelper.esDatabaseOperationExecutor.submit(() -> RoomDBHelper.getDatabaseInstance(context())
                        .interRoomUserDAO().readUsersByNationalID(SignInTest.sID)).get().size() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void j9ListsTheMembersCooperativesSavesThemAndOpensTheDashboardWithTheChosenOne() throws Exception {
        // The intent comes from SignInTest.signIn, so the screen gets exactly what a real sign-in
        // passes it.
        ActivitySelectCooperative screen = open(SignInTest.signIn());
        RecyclerView rv = listShown(screen, 2);
        assertEquals("Kiambu Dairy Farmers Co-operative", rowName(rv, 0));
        // Opening the list online stores one Room row per cooperative for the signed-in ID: two
        // here.
        waitForSavedRows(2);

        // Choosing position 1 means the model must carry the second cooperative's codes and name.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dashboard = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
        ModelUser chosen = (ModelUser) dashboard.getSerializableExtra("com.landalio.Farmer.INKEY_DATA_MODEL_COOPERATIVE_FARMER");
        assertEquals("LDC-0112", chosen.getsUserFarmerCooperativeCode());
        assertEquals("FC-1002", chosen.getsUserFarmerCode());
        assertEquals("Limuru Dairy Co-operative Society", chosen.getsUserCooperativeName());
        // Choosing a cooperative finishes this screen.
        assertTrue(screen.isFinishing());

        // picking another row leaves only that one checked
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Laying the list out again makes the view holders show the new checked state before the
        // radio buttons are read.
        listShown(screen, 2);
        assertTrue(((RadioButton) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radFarmerCooperative)).isChecked());
        assertFalse(((RadioButton) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radFarmerCooperative)).isChecked());
    }

    @Test
    public void aPullThatFailsShowsTheErrorAndStopsItsSpinner() throws Exception {
        ActivitySelectCooperative screen = open(SignInTest.signIn());
        listShown(screen, 2);
        // With the backend stopped, the next refresh fails.
        backend.stop();
        View root = screen.findViewById(android.R.id.content);
        DashboardTestBase.pull(root, R.id.srlaySelectCooperativeSwipeToRefresh);
        waitFor(() -> dialogText() != null);
        // After the failure dialog, the refresh spinner must no longer be running.
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.srlaySelectCooperativeSwipeToRefresh)).isRefreshing());
    }

    @Test
    public void offlineTheListComesFromTheCooperativesSavedForTheSignedInId() throws Exception {
        // Signing in needs the network, so the intent is captured first and the test goes offline
        // only afterwards.
        Intent afterSignIn = SignInTest.signIn();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after going offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        SignInTest.goOffline();
        ActivitySelectCooperative nothingSaved = open(afterSignIn);
        // Before the screen has been opened online, the offline list is empty and the
        // nothing-to-show layout is visible.
        listShown(nothingSaved, 0);
        assertEquals(View.VISIBLE, nothingSaved.findViewById(R.id.lilayNothingToShow).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Opening the screen online once is what stores the two cooperatives that the offline run
        // reads.
        listShown(open(afterSignIn), 2);
        waitForSavedRows(2);
        // This row is saved under a different national ID. The offline list still has two rows,
        // which shows it is filtered by the signed-in ID.
        EntityUser otherMember = new EntityUser();
        otherMember.setUser_farmer_cooperative_code("NDC-0088");
        otherMember.setUser_national_id("23456789");
        RoomDBHelper.esDatabaseOperationExecutor.submit(() -> RoomDBHelper.getDatabaseInstance(context())
                .interRoomUserDAO().createUser(otherMember)).get();
        SignInTest.goOffline();

        ActivitySelectCooperative offline = open(afterSignIn);
        RecyclerView rv = listShown(offline, 2);
        assertEquals(View.GONE, offline.findViewById(R.id.lilayNothingToShow).getVisibility());
        // The rows are compared as a set because the offline order is not fixed.
        assertEquals(Set.of("Kiambu Dairy Farmers Co-operative", "Limuru Dairy Co-operative Society"),
                Set.of(rowName(rv, 0), rowName(rv, 1)));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ModelUser chosen = (ModelUser) shadowOf(offline).getNextStartedActivity()
                .getSerializableExtra("com.landalio.Farmer.INKEY_DATA_MODEL_COOPERATIVE_FARMER");
        assertEquals(rowName(rv, 0), chosen.getsUserCooperativeName());
        // The chosen model carries the signed-in national ID.
        assertEquals(SignInTest.sID, chosen.getsUserNationalIdNumber());
    }
}
