/*
 * Covers the milk production screen with its month and year tabs, the totals and number formats on
 * the dashboard and month list, the Room DAO for collection rows, and the per-day detail screen.
 * Expected counts and litres come from the base class's collections, so they follow the current
 * date. The tab test loads online, waits until the year's rows are stored, then reopens offline so
 * both tabs are built from storage alone.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivityMilkProduction;
import com.landalio.Farmer.Activity.ActivityMilkProductionListDetailDay;
import com.landalio.Farmer.Entities.EntityMilkProduction;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.RoomDB.InterfaceRoomMilkProductionDAO;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

import org.junit.Test;

import java.util.List;

/** J11 the month and year tabs, online and offline, the totals and formats shown, the milk DAO, and J20. */
public class MilkProductionTest extends DashboardTestBase {

    /**
     * A plain sum of the litres; an empty period gives 0.0.
     */
    private static double sum(List<Double> litres) {
        return litres.stream().mapToDouble(Double::doubleValue).sum();
    }

    @Test
    public void j11TabsListTheCollectionsOfTheirPeriodOnlineAndOfflineFromWhatWasSaved() throws Exception {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        dashboard.findViewById(R.id.btnDashboardMilkProduceViewMore).performClick();
        // Kept so the offline opening below starts with the same extras.
        Intent intent = next(dashboard, ActivityMilkProduction.class);
        int iMonth = collections("MONTH_TO_DATE").size(), iYear = collections("YEAR_TO_DATE").size();

        ActivityMilkProduction production = open(ActivityMilkProduction.class, intent);
        View root = production.findViewById(android.R.id.content);
        TabLayout tabs = production.findViewById(R.id.tablayMilkProductionTabs);
        assertEquals(2, tabs.getTabCount());
        // The month list loads with the screen; the year list is awaited only after its tab is
        // selected.
        list(root, R.id.rvMilkProductionMonth, iMonth);
        tabs.getTabAt(1).select();
        list(root, R.id.rvMilkProductionYear, iYear);
        InterfaceRoomMilkProductionDAO dao = RoomDBHelper.getDatabaseInstance(context()).interRoomMilkProductionDAO();
        // Month-to-date collections are a subset of year-to-date ones, so once the stored count
        // reaches the year total, every row either offline tab needs has been saved.
        waitForSaved(() -> dao.readMilkProductionByFarmerCode("FC-1001").size() == iYear);

        network(false);
        // With no network reported, both lists must fill from those saved rows with the same
        // counts.
        View offline = open(ActivityMilkProduction.class, intent).findViewById(android.R.id.content);
        list(offline, R.id.rvMilkProductionMonth, iMonth);
        list(offline, R.id.rvMilkProductionYear, iYear);
        assertTrue(shadowOf(production).clickMenuItem(android.R.id.home));
        assertTrue(production.isFinishing());
    }

    @Test
    public void aPullThatStartsNoRequestStopsItsSpinnerAndAFailureAfterLeavingShowsNoDialog() throws Exception {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        dashboard.findViewById(R.id.btnDashboardMilkProduceViewMore).performClick();
        ActivityMilkProduction production = open(ActivityMilkProduction.class, next(dashboard, ActivityMilkProduction.class));
        View root = production.findViewById(android.R.id.content);
        list(root, R.id.rvMilkProductionMonth, collections("MONTH_TO_DATE").size());
        ((TabLayout) production.findViewById(R.id.tablayMilkProductionTabs)).getTabAt(1).select();
        list(root, R.id.rvMilkProductionYear, collections("YEAR_TO_DATE").size());

        // the year tab's request fails after the user has left: no dialog
        backend.stop();
        // The year tab has its own refresh layout and progress bar, separate from the month tab's.
        pull(root, R.id.srlayMilkProductionYearSwipeToRefresh);
        // Finishing before the failed request returns means its failure handler runs against a
        // finishing activity: the progress bar must still be hidden, but no dialog appears.
        production.finish();
        waitFor(() -> root.findViewById(R.id.pbMilkProductionYear).getVisibility() == View.GONE);
        assertNull(dialogText());

        // without a stored token a pull on the month tab sends nothing, and its spinner stops
        context().getSharedPreferences(ZLFConstants.sSPREF_USER_ACCESS_DATA, Context.MODE_PRIVATE).edit()
                .remove(ZLFConstants.sSPREFKEY_USER_ACCESS_TOKEN).commit();
        // Idling the main looper runs anything the refresh posted, so the check sees the spinner's
        // final state.
        pull(root, R.id.srlayMilkProductionMonthSwipeToRefresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.srlayMilkProductionMonthSwipeToRefresh)).isRefreshing());
    }

    @Test
    public void periodTotalsAndFormatsShownOnTheDashboardAndTheMonthTab() {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        double dMonthLitres = sum(collections("MONTH_TO_DATE"));
        // The figure is the month's total as Java prints a double plus L, so a sum of 152.5 shows
        // as 152.5L and a whole 9 as 9.0L.
        assertEquals(dMonthLitres + "L", text(dashboard, R.id.txtDashboardMilkProduceValue));
        // Newest first: today's evening collection, 9.0 L at the cooperative's KES 48.
        View row = ((RecyclerView) dashboard.findViewById(R.id.rvDashboardMilkProduction)).getChildAt(0);
        assertEquals("9.0L", text(row, R.id.txtMilkProductionQuantity));
        // Money is litres times rate, 9.0 × 48.0 = 432.0, printed with one decimal, unlike the
        // statement's grouped KShs. amounts.
        assertEquals("KSh. 432.0/-", text(row, R.id.txtMilkProductionMoney));
        assertEquals("Rate: KSh. 48.0/-", text(row, R.id.txtMilkProductionRate));
        // Only the time is checked, since the date part depends on the day the test runs.
        assertTrue(text(row, R.id.txtMilkProductionDate).endsWith(" 17:30:00"));

        // This opens the screen from a second view-more control, which must lead to the same
        // activity.
        dashboard.findViewById(R.id.txtDashboardMilkProductionViewMore).performClick();
        ActivityMilkProduction production = open(ActivityMilkProduction.class, next(dashboard, ActivityMilkProduction.class));
        RecyclerView rvMonth = list(production.findViewById(android.R.id.content), R.id.rvMilkProductionMonth,
                collections("MONTH_TO_DATE").size());
        double dShown = 0;
        // rowAt scrolls each position into view, so rows beyond the first screenful are summed
        // too; the L suffix is stripped before parsing.
        for (int i = 0; i < rvMonth.getAdapter().getItemCount(); i++) {
            dShown += Double.parseDouble(text(rowAt(rvMonth, i), R.id.txtMilkProductionQuantity).replace("L", ""));
        }
        // The 0.001 tolerance absorbs rounding from adding decimal litres in a different order
        // than sum does.
        assertEquals(dMonthLitres, dShown, 0.001);
    }

    /**
     * All rows share one timestamp; they differ only in code, farmer code, sync flag and quantity.
     */
    private static EntityMilkProduction row(String sCode, String sFarmerCode, boolean bSynced, double dLitres) {
        EntityMilkProduction entRow = new EntityMilkProduction();
        entRow.setProduction_code(sCode);
        entRow.setProduction_farmer_code(sFarmerCode);
        entRow.setProduction_date("2026-01-05 06:30:00");
        entRow.setProduction_quantity(dLitres);
        entRow.setProduction_is_synced(bSynced);
        return entRow;
    }

    @Test
    public void milkProductionDaoSavesReplacesAndReadsByFarmerCode() throws Exception {
        InterfaceRoomMilkProductionDAO dao = RoomDBHelper.getDatabaseInstance(context()).interRoomMilkProductionDAO();
        // Inserts go through inDatabase, so they run on the same executor the app uses for its own
        // writes.
        inDatabase(() -> {
            dao.createMilkProduction(row("MC-1", "FC-1001", true, 10));
            dao.createMilkProduction(row("MC-2", "FC-1001", false, 4.5));
            dao.createMilkProduction(row("MC-3", "FC-2001", true, 18));
            // A second MC-1 replaces the first rather than adding a row or failing, so FC-1001
            // reads back two rows and MC-1 holds 12.5.
            dao.createMilkProduction(row("MC-1", "FC-1001", true, 12.5));
            return null;
        });

        List<EntityMilkProduction> lsFarmer = inDatabase(() -> dao.readMilkProductionByFarmerCode("FC-1001"));
        assertEquals(2, lsFarmer.size());
        EntityMilkProduction entRead = inDatabase(() -> dao.readMilkProductionByFarmerCodeAndProductionCode("FC-1001", "MC-1"));
        assertEquals(12.5, entRead.getProduction_quantity(), 0);
        assertEquals("2026-01-05 06:30:00", entRead.getProduction_date());
        // The lookup needs farmer and production code together, so MC-3, stored under another
        // farmer, is not found.
        assertNull(inDatabase(() -> dao.readMilkProductionByFarmerCodeAndProductionCode("FC-1001", "MC-3")));
        // MC-2 is the only FC-1001 row saved with the sync flag false.
        List<EntityMilkProduction> lsUnsynced = inDatabase(() -> dao.readMilkProductionByFarmerCodeAndSyncState("FC-1001", false));
        assertEquals(1, lsUnsynced.size());
        assertEquals("MC-2", lsUnsynced.get(0).getProduction_code());
    }

    @Test
    public void j20DayDetailIsRegisteredAndShowsItsThreeRows() throws Exception {
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, failing the test before the screen opens.
        context().getPackageManager().getActivityInfo(new ComponentName(context(), ActivityMilkProductionListDetailDay.class), 0);
        // Opened with an empty intent, so its three rows do not depend on any extras.
        ActivityMilkProductionListDetailDay day = open(ActivityMilkProductionListDetailDay.class, new Intent());
        RecyclerView rv = list(day.findViewById(android.R.id.content), R.id.recyclerViewMPLDay, 3);
        String[] sTimes = {"Morning", "Afternoon", "Evening"}, sLitres = {"64L", "56L", "48L"};
        for (int i = 0; i < 3; i++) {
            View vRow = rv.getChildAt(i);
            assertEquals(sTimes[i], text(vRow, R.id.collectionTimeText));
            assertEquals(sLitres[i], text(vRow, R.id.mpldMilkAmountMilk));
            // Every row shows the same value and rate strings, whatever its litres.
            assertEquals("KSh. 10,214", text(vRow, R.id.mpldProductionValue));
            assertEquals("Ksh.20/L", text(vRow, R.id.mpldProductionRate));
        }
        assertTrue(shadowOf(day).clickMenuItem(android.R.id.home));
        assertTrue(day.isFinishing());
    }
}
