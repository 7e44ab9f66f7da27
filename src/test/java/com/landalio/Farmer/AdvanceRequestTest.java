/*
 * Robolectric tests for the advance request form. form signs in at most once per test, fetches the
 * customer's onboarding record from the API, opens the form with the farmer and customer as
 * extras, and waits until the purpose spinner has an adapter. fill types the amount, picks who to
 * pay by position and the purpose by name, types the optional text, sets the terms box and
 * submits. confirmed reads the ModelAdvance from the Intent started for the confirm screen, so the
 * mapping can be checked without submitting.
 */
package com.landalio.Farmer;

import static com.landalio.Farmer.AdvancesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalio.Farmer.Activity.ActivityAdvanceRequest;
import com.landalio.Farmer.Activity.ActivityAdvanceRequestConfirm;
import com.landalio.Farmer.Activity.ActivityAdvances;
import com.landalio.Farmer.Activity.ActivitySuccess;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelLoanPurpose;
import com.landalio.Farmer.Model.ModelUser;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;

/** J18: request an advance, confirm it, and see it under Applied; the form's checks and its mapping. */
public class AdvanceRequestTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test, so this field only carries a sign-in between
     * calls within one test.
     */
    private ModelUser user;

    /** Opens the form with the extras the credit check passes once onboarding is complete. */
    private ActivityAdvanceRequest form() throws IOException {
        user = user == null ? signIn("FC-1001") : user;
        ModelCustomer customer = ModelCustomer.transformFromAPIResponseData(
                api(token()).apiGETCreditVerifyCustomerOnboarding(user.getsUserFarmerCode()).execute().body().getData());
        ActivityAdvanceRequest form = open(ActivityAdvanceRequest.class, new Intent()
                .putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, user)
                .putExtra(ZLFConstants.sINKEY_DATA_MODEL_CREDIT_CUSTOMER, customer));
        // fill looks purposes up through the adapter, so the form is only returned once the
        // adapter is set.
        settle(() -> ((Spinner) form.findViewById(R.id.spnAdvanceRequestReason)).getAdapter() != null);
        return form;
    }

    private static void fill(ActivityAdvanceRequest form, String amount, int whoToPay, String purpose, String other, boolean terms) {
        type(form, R.id.edAdvanceRequestAmount, amount);
        ((Spinner) form.findViewById(R.id.spnAdvanceRequestWhoToPay)).setSelection(whoToPay);
        Spinner reasons = form.findViewById(R.id.spnAdvanceRequestReason);
        // If no name matches, the selection stays as it was; if a name appears twice, the last
        // match wins.
        for (int i = 0; i < reasons.getCount(); i++) {
            if (((ModelLoanPurpose) reasons.getItemAtPosition(i)).getLoanPurposeName().equals(purpose)) {
                reasons.setSelection(i);
            }
        }
        // Lets the selection's effects take place before typing, because the purpose text field
        // only appears once Other is selected.
        settle(() -> true);
        type(form, R.id.edAdvanceRequestPurpose, other);
        form.<CheckBox>findViewById(R.id.cboAdvanceRequestTermsOfUse).setChecked(terms);
        form.findViewById(R.id.btnAdvanceRequestSubmit).performClick();
    }

    private static ModelAdvance confirmed(Intent confirm) {
        return (ModelAdvance) confirm.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE);
    }

    @Test
    public void j18RequestConfirmSucceedAndTheAdvanceIsListedUnderApplied() throws Exception {
        user = signIn("FC-1001");
        ActivityAdvances advances = AdvancesTest.advances(user);
        ActivityAdvanceRequest form = form();
        fill(form, "5000", 0, "Farm inputs", "", true);

        ActivityAdvanceRequestConfirm confirm = open(ActivityAdvanceRequestConfirm.class, next(form, ActivityAdvanceRequestConfirm.class));
        View shown = confirm.getWindow().getDecorView();
        // Worked example: 5,000 at 5% a month gives 250 interest. Adding the 100 fee, the total
        // payable is 5,000 + 250 + 100 = 5,350.
        assertEquals("KES 5,000", text(shown, R.id.txtAdvanceConfirmAmount));
        assertEquals("KES 250(5% pm.)", text(shown, R.id.txtAdvanceConfirmInterest));
        assertEquals("KES 100", text(shown, R.id.txtAdvanceConfirmFees));
        assertEquals("KES 5,350", text(shown, R.id.txtAdvanceConfirmTotalPayable));
        assertEquals("KES 8,930", text(shown, R.id.txtAdvanceConfirmLimitBalance));
        confirm.findViewById(R.id.btnAdvanceConfirmRequest).performClick();
        ActivitySuccess success = open(ActivitySuccess.class, next(confirm, ActivitySuccess.class));
        assertEquals(success.getString(R.string.sSuccessMessageAdvanceRequest), text(success.getWindow().getDecorView(), R.id.txtSuccessMessage));
        // Checks that none of the user's personal values appear in the form's log output.
        assertNotLogged("ActivityAdvanceRequest", "12345678", "Wanjiru", "0170123456789");

        // back on the advances, a pull on Applied lists the new request
        RecyclerView applied = AdvancesTest.rows(advances, 0);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) applied.getParent();
        // The refresh listener is a private field of SwipeRefreshLayout. Reading it by reflection
        // triggers a pull without a touch gesture. Two items means the new request has joined the
        // one already listed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        settle(() -> applied.getAdapter().getItemCount() == 2);
    }

    @Test
    public void submitStopsAtAnEmptyAmountOtherWithoutTextAndUnacceptedTerms() throws IOException {
        ActivityAdvanceRequest form = form();
        fill(form, "", 0, "Farm inputs", "", true);
        assertEquals(form.getString(R.string.errNullAdvanceAmount), ((EditText) form.findViewById(R.id.edAdvanceRequestAmount)).getError());

        fill(form, "5000", 0, "Other", "", true);
        EditText other = form.findViewById(R.id.edAdvanceRequestPurpose);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals(form.getString(R.string.errNullAdvanceRequestReason), other.getError());

        // a lone decimal point is no amount: it stops here and does not reach the fee request
        form.<EditText>findViewById(R.id.edAdvanceRequestAmount).setError(null);
        fill(form, ".", 0, "Farm inputs", "", true);
        assertEquals(form.getString(R.string.errNullAdvanceAmount), ((EditText) form.findViewById(R.id.edAdvanceRequestAmount)).getError());

        fill(form, "5000", 0, "Other", "Seeds", false);
        // Unaccepted terms give a dialog rather than a field error, and no confirm screen is
        // started.
        assertEquals(form.getString(R.string.errNotAgreeTermsOfUse), dialogText());
        settle(() -> true);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void offlineTheFormStaysInView() throws IOException {
        user = signIn("FC-1001");
        // With the network off and no customer extra, the form still shows its content and hides
        // its progress bar.
        DashboardTestBase.network(false);
        ActivityAdvanceRequest form = open(ActivityAdvanceRequest.class, new Intent().putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, user));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lilayAdvanceRequestMainContent).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.pbAdvanceRequest).getVisibility());
    }

    @Test
    public void whoToPayAndPurposeAreMappedIntoTheRequest() throws IOException {
        ActivityAdvanceRequest form = form();
        fill(form, "1500", 0, "Farm inputs", "", true);
        ModelAdvance mine = confirmed(next(form, ActivityAdvanceRequestConfirm.class));
        // Spinner position 0 maps to CUSTOMER and 1 to INSTITUTION. The payout account is the
        // user's phone number.
        assertEquals("CUSTOMER", mine.getAdvanceWhoToPay());
        assertEquals("Farm inputs", mine.getAdvanceRequestReason());
        assertEquals(2, mine.getAdvanceRequestReasonId());
        assertEquals("MPESA", mine.getAdvanceDisbursementChannel());
        assertEquals(user.getsUserPhoneNumber(), mine.getAdvanceDisbursementAccount());

        form = form();
        fill(form, "1500", 1, "Other", "Seeds", true);
        ModelAdvance coop = confirmed(next(form, ActivityAdvanceRequestConfirm.class));
        assertEquals("INSTITUTION", coop.getAdvanceWhoToPay());
        // For Other, the typed text is appended to the purpose name, as in "Other - Seeds".
        assertEquals("Other - Seeds", coop.getAdvanceRequestReason());
        assertEquals(6, coop.getAdvanceRequestReasonId());
    }
}
