/*
 * Drives the dashboard screen under Robolectric. Each test signs in and picks a cooperative
 * through dashboardIntent, opens the dashboard with that intent, and checks what it shows against
 * the account strings and collection counts that the base class derives from data.json. The
 * network state is switched between openings, so one intent shows fetched data first and saved
 * data later. The backend is stopped to drive the failure path of a pull-to-refresh.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivityNotifications;
import com.landalio.Farmer.Activity.ActivitySelectCooperative;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

import org.junit.Test;

/** J10 the dashboard, online and offline, and J14 notifications from its menu. */
public class DashboardTest extends DashboardTestBase {

    @Test
    public void j10DashboardShowsTheAccountAndTodaysCollectionsReloadsOnAPullAndSwitchesCooperative() throws Exception {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        assertEquals("Kiambu Dairy Farmers Co-operative", text(dashboard, R.id.txtDashboardCurrentCooperative));
        assertEquals(sBALANCE, text(dashboard, R.id.txtDashboardAccountBalanceValue));
        assertEquals(sLIMIT, text(dashboard, R.id.txtDashboardAdvanceLimitValue));
        String sLitres = text(dashboard, R.id.txtDashboardMilkProduceValue);

        ((TextView) dashboard.findViewById(R.id.txtDashboardMilkProduceValue)).setText("");
        // The litres value is blanked first, so the wait below can only succeed once the refresh
        // has written it back; without this the wait would pass at once on the old text.
        pull(dashboard.findViewById(android.R.id.content), R.id.srlayDashboardSwipeToRefresh);
        waitFor(() -> text(dashboard, R.id.txtDashboardMilkProduceValue).equals(sLitres));
        assertFalse(((SwipeRefreshLayout) dashboard.findViewById(R.id.srlayDashboardSwipeToRefresh)).isRefreshing());
        assertNotLogged("ActivityDashboard", sNATIONAL_ID, token());

        // a pull whose request fails shows the error and stops its spinner
        backend.stop();
        pull(dashboard.findViewById(android.R.id.content), R.id.srlayDashboardSwipeToRefresh);
        // The wait ends on any dialog text, so only the appearance of a message is checked, not
        // its wording. The spinner check that follows shows the failure path itself stops the
        // refresh.
        waitFor(() -> dialogText() != null);
        assertFalse(((SwipeRefreshLayout) dashboard.findViewById(R.id.srlayDashboardSwipeToRefresh)).isRefreshing());

        // The cooperative label acts as the switch: its click must start the cooperative list,
        // which next checks.
        dashboard.findViewById(R.id.txtDashboardCurrentCooperative).performClick();
        next(dashboard, ActivitySelectCooperative.class);
    }

    @Test
    public void offlineDashboardShowsWhatTheOnlineVisitSaved() throws Exception {
        // Built once while online, since sign-in goes through the backend, and reused for all
        // three openings so each gets the same extras.
        Intent intent = dashboardIntent();
        network(false);
        // Offline with nothing saved yet, the dashboard shows its empty-state panel and leaves the
        // litres figure blank.
        ActivityDashboard empty = open(ActivityDashboard.class, intent);
        waitFor(() -> empty.findViewById(R.id.lilayNothingToShow).getVisibility() == View.VISIBLE);
        assertEquals("No milk collections to show.", text(empty, R.id.txtNothingToShowMessage));
        assertEquals("", text(empty, R.id.txtDashboardMilkProduceValue));

        network(true);
        ActivityDashboard online = dashboard(intent);
        RoomDBHelper db = RoomDBHelper.getDatabaseInstance(context());
        // One statistic row per national ID and one production row per collection dated today are
        // expected. For example, if data.json has two entries with daysAgo 0, the second count
        // must be 2.
        waitForSaved(() -> db.interRoomDashboardStatisticDAO().readDashboardStatisticByNationalId(sNATIONAL_ID).size() == 1
                && db.interRoomMilkProductionDAO().readMilkProductionByFarmerCode("FC-1001").size() == collections("TODAY").size());

        network(false);
        // No active network is reported for this third opening, so its figures can only come from
        // the rows saved during the online visit.
        ActivityDashboard offline = dashboard(intent);
        for (int id : new int[]{R.id.txtDashboardMilkProduceValue, R.id.txtDashboardAccountBalanceValue, R.id.txtDashboardAdvanceLimitValue}) {
            // Each iteration captures its own id, so each wait and comparison targets one of the
            // three value views in turn.
            waitFor(() -> !text(offline, id).isEmpty());
            assertEquals(text(online, id), text(offline, id));
        }
        // Row counts already match because dashboard() waited for today's count on both screens,
        // so only the first row's date is compared.
        View vOnlineRow = ((RecyclerView) online.findViewById(R.id.rvDashboardMilkProduction)).getChildAt(0);
        View vOfflineRow = ((RecyclerView) offline.findViewById(R.id.rvDashboardMilkProduction)).getChildAt(0);
        assertEquals(text(vOnlineRow, R.id.txtMilkProductionDate), text(vOfflineRow, R.id.txtMilkProductionDate));
        assertEquals(View.GONE, offline.findViewById(R.id.lilayNothingToShow).getVisibility());

        // offline, Request advance leaves the dashboard in view
        offline.findViewById(R.id.btnDashboardRequestAdvance).performClick();
        // Offline, the button must not replace the dashboard: the main content panel stays
        // visible.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lilayDashboardMainContent).getVisibility());
    }

    @Test
    public void j14MenuNotificationsOpensTheNotificationsList() {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        // clickMenuItem returns false when no item handles the click, so this fails if the
        // dashboard's menu lacks the notifications entry.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.mnuDashboardNotifications));
        ActivityNotifications notifications = open(ActivityNotifications.class, next(dashboard, ActivityNotifications.class));

        // Waits for exactly ten notifications before checking that the empty-state panel is
        // hidden.
        list(notifications.findViewById(android.R.id.content), R.id.rvNotifications, 10);
        assertEquals(View.GONE, notifications.findViewById(R.id.lilayNothingToShow).getVisibility());
        // The up arrow finishes the notifications screen.
        assertTrue(shadowOf(notifications).clickMenuItem(android.R.id.home));
        assertTrue(notifications.isFinishing());
    }
}
