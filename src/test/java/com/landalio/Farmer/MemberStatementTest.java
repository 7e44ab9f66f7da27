/*
 * Checks the statement screen reached by tapping the dashboard balance, the adapter that turns
 * statement lines into rows, and a failed refresh before and after the screen closes. The screen
 * tests reuse the dashboard flow from the base class. The adapter test builds lines directly and
 * binds them in turn to a single holder, so each bind must reset what the previous one set.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivityMemberStatement;
import com.landalio.Farmer.Adapter.AdapterRVMemberStatement;
import com.landalio.Farmer.Model.ModelMemberStatement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J12 the year-to-date statement, online and offline, and how a statement row shows a debit and a credit. */
public class MemberStatementTest extends DashboardTestBase {

    @Test
    public void j12BalanceOpensTheYearToDateStatementAndOfflineShowsNothingToShow() {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        // The balance value is clickable and its click must start the statement; the intent is
        // kept so the offline opening gets the same extras.
        dashboard.findViewById(R.id.txtDashboardAccountBalanceValue).performClick();
        Intent intent = next(dashboard, ActivityMemberStatement.class);

        ActivityMemberStatement statement = open(ActivityMemberStatement.class, intent);
        RecyclerView rv = statement.findViewById(R.id.rvMemberStatement);
        waitFor(() -> rv.getAdapter() != null);
        int iRows = rv.getAdapter().getItemCount();
        // Only a lower bound holds, since the statement may carry debit lines besides one credit
        // per collection this year.
        assertTrue(iRows >= collections("YEAR_TO_DATE").size());
        // Oldest first, so the last line is today's evening collection, which brings the balance to the account's.
        View vLast = rowAt(rv, iRows - 1);
        // 432 is 9.0 L at a rate of 48, the same collection MilkProductionTest finds first on the
        // dashboard; a whole amount prints without decimals.
        assertEquals("Cr: KShs. 432", text(vLast, R.id.txtMemberStatementDebitCredit));
        assertEquals("Account Balance: KShs. 5,409", text(vLast, R.id.txtMemberStatementBalance));
        assertTrue(shadowOf(statement).clickMenuItem(android.R.id.home));
        assertTrue(statement.isFinishing());

        network(false);
        // Offline, the statement is not filled from storage: the empty-state panel and its message
        // appear.
        ActivityMemberStatement offline = open(ActivityMemberStatement.class, intent);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lilayNothingToShow).getVisibility());
        assertEquals("No statement entries to show.", text(offline, R.id.txtNothingToShowMessage));
    }

    /**
     * Builds a line with a fixed description; the date uses the yyyy-MM-dd HH:mm:ss form the
     * adapter reformats.
     */
    private static ModelMemberStatement line(String sDate, double dDebit, double dCredit, double dBalance) {
        ModelMemberStatement clsLine = new ModelMemberStatement();
        clsLine.setsStatementTransactionDate(sDate);
        clsLine.setsStatementDescription("Line");
        clsLine.setdStatementDebit(dDebit);
        clsLine.setdStatementCredit(dCredit);
        clsLine.setdStatementAccountBalance(dBalance);
        return clsLine;
    }

    @Test
    public void statementRowShowsADebitOrACreditWithTheDateAndBalance() {
        AdapterRVMemberStatement adapter = new AdapterRVMemberStatement(context(), List.of(
                line("2026-01-05 10:00:00", 3000, 0, 1234.5), line("2026-02-10 17:30:00", 0, 432, 1666.5),
                line("2026-02-11 08:00:00", 0, 0, 1666.5)));
        // createViewHolder and bindViewHolder are the adapter's public wrappers, so rows are bound
        // without a RecyclerView; the FrameLayout only serves as parent for inflation.
        AdapterRVMemberStatement.RVMemberStatementViewHolder holder = adapter.createViewHolder(new FrameLayout(context()), 0);

        adapter.bindViewHolder(holder, 0);
        // The date is reformatted as weekday, day, full month name and year.
        assertEquals("Mon, 05-January-2026", text(holder.itemView, R.id.txtMemberStatementDate));
        // A positive debit is shown with the Dr prefix, and the zero credit on the same line is
        // not shown.
        assertEquals("Dr: KShs. 3,000", text(holder.itemView, R.id.txtMemberStatementDebitCredit));
        // Amounts are grouped by thousands and show a fraction only when there is one: 3000 prints
        // as 3,000 but 1234.5 as 1,234.5.
        assertEquals("Account Balance: KShs. 1,234.5", text(holder.itemView, R.id.txtMemberStatementBalance));

        adapter.bindViewHolder(holder, 1);
        assertEquals("Tue, 10-February-2026", text(holder.itemView, R.id.txtMemberStatementDate));
        // Here the debit is zero, so the credit is shown with Cr instead.
        assertEquals("Cr: KShs. 432", text(holder.itemView, R.id.txtMemberStatementDebitCredit));
        assertEquals("Account Balance: KShs. 1,666.5", text(holder.itemView, R.id.txtMemberStatementBalance));

        // a line with neither a debit nor a credit, bound to the same holder, shows no amount
        adapter.bindViewHolder(holder, 2);
        // The view was shown by the earlier binds, so this proves the adapter hides it rather than
        // that it started hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.txtMemberStatementDebitCredit).getVisibility());
    }

    @Test
    public void aPullThatFailsStopsItsSpinnerAndAFailureAfterTheScreenClosedShowsNoDialog() throws Exception {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        dashboard.findViewById(R.id.txtDashboardAccountBalanceValue).performClick();
        ActivityMemberStatement statement = open(ActivityMemberStatement.class, next(dashboard, ActivityMemberStatement.class));
        // The first load must have filled the list before the backend is stopped.
        waitFor(() -> ((RecyclerView) statement.findViewById(R.id.rvMemberStatement)).getAdapter() != null);
        View root = statement.findViewById(android.R.id.content);
        SwipeRefreshLayout srlay = root.findViewById(R.id.srlayMemberStatementSwipeToRefresh);

        backend.stop();
        pull(root, R.id.srlayMemberStatementSwipeToRefresh);
        waitFor(() -> dialogText() != null);
        assertFalse(srlay.isRefreshing());

        // The error dialog is dismissed, so dialogText can only see a new one from here on.
        ShadowDialog.getLatestDialog().dismiss();
        pull(root, R.id.srlayMemberStatementSwipeToRefresh);
        // The screen is finished while the second request to the stopped backend is pending. Its
        // failure must still hide the progress bar but raise no dialog.
        statement.finish();
        waitFor(() -> statement.findViewById(R.id.pbMemberStatement).getVisibility() == View.GONE);
        assertNull(dialogText());
    }
}
