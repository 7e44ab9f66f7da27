/*
 * Drives the advances screen against the local backend: a tab is selected, its page fragment is
 * found by the tag "f" plus the tab index, and the test waits until that page's list has bound a
 * first row. A tap on that row only records a started intent, which next captures and checks and
 * open then turns into the detail activity, whose container fragment class is compared with the
 * tab. Each test signs in with a farmer code first, and the returned ModelUser travels to every
 * screen as the intent extra under the key held in sCOOP. The static helpers are reused by the
 * other advance tests.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.landalio.Farmer.Activity.ActivityAdvanceDetail;
import com.landalio.Farmer.Activity.ActivityAdvances;
import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Fragments.FragAdvanceDetailApplied;
import com.landalio.Farmer.Fragments.FragAdvanceDetailCurrent;
import com.landalio.Farmer.Fragments.FragAdvanceDetailDefaulted;
import com.landalio.Farmer.Fragments.FragAdvanceDetailPaid;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelUser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J17: the advances tabs and the detail of each advance; also the helpers of the other advance tests. */
public class AdvancesTest extends AppTestBase {

    /**
     * Key of the intent extra that carries the ModelUser into the dashboard and advances screens.
     */
    static final String sCOOP = ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER;

    /** As waitFor, letting the clock run so that layout passes and scrolls happen. */
    static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Unlike a plain idle, idleFor moves the paused main-looper clock 50 ms on each poll,
            // so delayed posts such as pager scrolls and layout requests get to run; waitFor still
            // caps the whole loop at ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Returns only once the first tab shows a row, so callers start from a loaded screen; if the
     * first tab has no advances, waitFor's assertion fails instead.
     */
    static ActivityAdvances advances(ModelUser user) {
        ActivityAdvances advances = open(ActivityAdvances.class, new Intent().putExtra(sCOOP, user));
        rows(advances, 0);
        return advances;
    }

    /** Taps the tab and returns the list of its page once the advances arrived. */
    static RecyclerView rows(ActivityAdvances advances, int tab) {
        ((TabLayout) advances.findViewById(R.id.tablayAdvances)).getTabAt(tab).select();
        // One-element array, because the lambda can capture only effectively final locals yet must
        // hand the found list back.
        RecyclerView[] list = new RecyclerView[1];
        settle(() -> {
            // Looked up again on every poll, since the page fragment may not exist until the pager
            // reaches it; tab 2, for example, is found as "f2".
            Fragment page = advances.getSupportFragmentManager().findFragmentByTag("f" + tab);
            if (page != null && page.getView() != null) {
                page.getView().requestLayout(); // a page filled while the pager scrolls waits for a later layout pass
            }
            // Stays null while the page or its view is missing, so the condition below is false
            // rather than throwing.
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rvAdvances);
            // True only when the adapter is set and position 0 has a bound holder, meaning at
            // least one advance arrived and was laid out; an empty tab therefore ends in a timeout
            // failure.
            return list[0] != null && list[0].getAdapter() != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /** Taps the first row of the tab; returns the detail screen's fragment, checking its class. */
    static Fragment openFirst(ActivityAdvances advances, int tab, Class<? extends Fragment> expected) {
        // rows has already made sure a holder exists at position 0, so this click cannot hit null.
        rows(advances, tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the intent; next waits for it and checks it targets the detail
        // screen, and open builds that activity with the same extras.
        FragmentActivity detail = open(ActivityAdvanceDetail.class, next(advances, ActivityAdvanceDetail.class));
        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.fcvAdvanceDetailFragmentContainer);
        // An exact class compare, not instanceof, checks which fragment the detail chose for the
        // status the tab sent: 0 applied, 1 current, 2 paid, 3 defaulted in these tests.
        assertEquals(expected, shown.getClass());
        return shown;
    }

    @Test
    public void j17AdvanceLimitOpensTheTabsAndAPendingAdvanceOpensItsDetail() throws IOException {
        ActivityDashboard dashboard = open(ActivityDashboard.class, new Intent().putExtra(sCOOP, signIn("FC-1001")));
        // Tapping the advance limit value is the route from the dashboard to the advances screen.
        dashboard.findViewById(R.id.txtDashboardAdvanceLimitValue).performClick();
        ActivityAdvances advances = open(ActivityAdvances.class, next(dashboard, ActivityAdvances.class));

        assertEquals(4, ((TabLayout) advances.findViewById(R.id.tablayAdvances)).getTabCount());
        RecyclerView applied = rows(advances, 0);
        assertEquals(1, applied.getAdapter().getItemCount());
        Fragment page = advances.getSupportFragmentManager().findFragmentByTag("f0");
        // The page fragment must receive the farmer model in its own arguments under the bundle
        // key; the farmer code confirms it is the membership signed in with.
        assertEquals("FC-1001", ((ModelUser) page.requireArguments().getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER)).getsUserFarmerCode());
        // getChildAt(0) is the first laid-out row, which rows has just ensured exists.
        assertEquals("KES 2,700", text(applied.getChildAt(0), R.id.txtAdvanceAmount));
        View shown = openFirst(advances, 0, FragAdvanceDetailApplied.class).getView();
        assertEquals("KES 2,700", text(shown, R.id.txtAdvanceDetailAmount));
        assertEquals("PENDING", text(shown, R.id.txtAdvanceDetailStatus));
        assertEquals("Farm inputs", text(shown, R.id.txtAdvanceDetailRequestReason));
        // No log line under this tag may hold the ID number signIn uses or the last name.
        assertNotLogged("ActivityAdvances", "12345678", "Wanjiru");
    }

    @Test
    public void eachTabListsItsStatusAndTheDetailShowsTheFragmentForIt() throws IOException {
        ActivityAdvances advances = advances(signIn("FC-1001"));
        // Amount 3,230 and balance 2,230 differ, so the current detail must fill each field from
        // its own value.
        View current = openFirst(advances, 1, FragAdvanceDetailCurrent.class).getView();
        assertEquals("KES 3,230", text(current, R.id.txtAdvanceDetailAmount));
        assertEquals("KES 2,230", text(current, R.id.txtAdvanceDetailBalance));
        View paid = openFirst(advances, 2, FragAdvanceDetailPaid.class).getView();
        assertEquals("CLOSED", text(paid, R.id.txtAdvanceDetailStatus));
        assertEquals("KES 2,170", text(paid, R.id.txtAdvanceDetailPaidAmount));
        View defaulted = openFirst(advances, 3, FragAdvanceDetailDefaulted.class).getView();
        assertEquals("DEFAULTED", text(defaulted, R.id.txtAdvanceDetailStatus));
        assertEquals("KES 1,140", text(defaulted, R.id.txtAdvanceDetailBalance));

        // a detail recreated, as on a rotation, keeps its one fragment
        rows(advances, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // recreate destroys and rebuilds the activity as on a configuration change; the fragment
        // manager restores the old fragment, so onCreate running again must not add a second one.
        ActivityAdvanceDetail recreated = Robolectric.buildActivity(ActivityAdvanceDetail.class, next(advances, ActivityAdvanceDetail.class))
                .setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());

        // a status no tab sends shows no fragment
        Intent other = new Intent().putExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE, new ModelAdvance())
                .putExtra(ZLFConstants.sINKEY_ADVANCE_STATUS, "REJECTED");
        // A status outside the four the tabs send leaves the container empty rather than failing.
        assertNull(open(ActivityAdvanceDetail.class, other).getSupportFragmentManager()
                .findFragmentById(R.id.fcvAdvanceDetailFragmentContainer));
    }

    @Test
    public void aPullOnATabWithNothingToShowStopsItsSpinner() throws Exception {
        // This test expects this membership to have no advances in any of the four tabs.
        ActivityAdvances advances = open(ActivityAdvances.class, new Intent().putExtra(sCOOP, signIn("FC-1002")));
        for (int tab = 0; tab < 4; tab++) {
            ((TabLayout) advances.findViewById(R.id.tablayAdvances)).getTabAt(tab).select();
            // Effectively final copy of the tag, since the changing loop variable cannot be
            // captured by the lambda.
            String sTag = "f" + tab;
            settle(() -> {
                Fragment page = advances.getSupportFragmentManager().findFragmentByTag(sTag);
                return page != null && page.getView() != null && page.getView().findViewById(R.id.lilayNothingToShow).getVisibility() == View.VISIBLE;
            });
            View page = advances.getSupportFragmentManager().findFragmentByTag(sTag).getView();
            DashboardTestBase.pull(page, R.id.srlayAdvancesSwipeToRefresh);
            // Passing needs isRefreshing to turn false after a reload that again finds nothing;
            // otherwise waitFor fails after ten seconds.
            settle(() -> !((SwipeRefreshLayout) page.findViewById(R.id.srlayAdvancesSwipeToRefresh)).isRefreshing());
        }
    }
}
