/*
 * Robolectric tests for paying an advance. pay taps a button on an advance detail, checks that the
 * detail's activity finishes, and opens the payment screen from the Intent it started. enter fills
 * in the amount and phone and submits. paid opens the success screen and checks its message.
 * listed queries the API directly with the signed-in token, so the assertions see the server's
 * state rather than the screen's.
 */
package com.landalio.Farmer;

import static com.landalio.Farmer.AdvancesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.landalio.Farmer.Activity.ActivityAdvancePayment;
import com.landalio.Farmer.Activity.ActivityAdvances;
import com.landalio.Farmer.Activity.ActivitySuccess;
import com.landalio.Farmer.Fragments.FragAdvanceDetailCurrent;
import com.landalio.Farmer.Fragments.FragAdvanceDetailDefaulted;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance.ModelAPIResponseAdvanceData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** J19: pay an advance from its detail; the payment's errors; the success screen's message for each code. */
public class AdvancePaymentTest extends AppTestBase {

    /** Taps the detail's pay button and returns the payment screen it opens. */
    private static ActivityAdvancePayment pay(Fragment detail, int button) {
        // The finishing check shows the detail closes itself when the payment screen starts.
        detail.getView().findViewById(button).performClick();
        assertTrue(detail.requireActivity().isFinishing());
        return open(ActivityAdvancePayment.class, next(detail.requireActivity(), ActivityAdvancePayment.class));
    }

    private static void enter(ActivityAdvancePayment payment, String amount, String phone) {
        // Both fields are always retyped before the tap, so each call replaces the previous input.
        type(payment, R.id.edAdvancePaymentAmount, amount);
        type(payment, R.id.edAdvancePaymentPhoneNumber, phone);
        payment.findViewById(R.id.btnAdvancePaymentMake).performClick();
    }

    private static void paid(ActivityAdvancePayment payment) {
        ActivitySuccess success = open(ActivitySuccess.class, next(payment, ActivitySuccess.class));
        assertEquals(success.getString(R.string.sSuccessMessageAdvancePayment), text(success.getWindow().getDecorView(), R.id.txtSuccessMessage));
    }

    /**
     * Calls the API outside the app's screens and returns the advances in the given status.
     */
    private static List<ModelAPIResponseAdvanceData> listed(ModelUser user, String status) throws IOException {
        return api(token()).apiGETFarmerAdvances(user.getsUserFarmerCode(), status).execute().body().getData();
    }

    @Test
    public void j19PayPartOfACurrentAdvanceAndItsBalanceDrops() throws IOException {
        ModelUser user = signIn("FC-1001");
        ActivityAdvances advances = AdvancesTest.advances(user);
        ActivityAdvancePayment payment = pay(AdvancesTest.openFirst(advances, 1, FragAdvanceDetailCurrent.class), R.id.btnAdvanceDetailPay);
        // Worked example: the balance shows 2,230. Paying 1,000 must leave 2,230 − 1,000 = 1,230
        // on the first APPROVED advance.
        assertEquals("KES 2,230", text(payment.getWindow().getDecorView(), R.id.txtAdvancePaymentBalanceAmount));
        enter(payment, "1000", "0712345678");
        paid(payment);
        assertEquals(1230, listed(user, "APPROVED").get(0).getBalance(), 0);
    }

    @Test
    public void resolvingADefaultedAdvanceInFullClosesIt() throws IOException {
        ModelUser user = signIn("FC-1001");
        ActivityAdvances advances = AdvancesTest.advances(user);
        ActivityAdvancePayment payment = pay(AdvancesTest.openFirst(advances, 3, FragAdvanceDetailDefaulted.class), R.id.btnAdvanceDetailResolvePayment);
        // The phone number is in international form here and in local form elsewhere; the payment
        // accepts both.
        enter(payment, "1140", "+254712345678");
        paid(payment);
        assertTrue(listed(user, "DEFAULTED").isEmpty());
        assertEquals(2, listed(user, "CLOSED").size());
    }

    @Test
    public void paymentStopsAtEmptyFieldsAndShowsTheServersRefusal() throws IOException {
        ActivityAdvances advances = AdvancesTest.advances(signIn("FC-1001"));
        ActivityAdvancePayment payment = pay(AdvancesTest.openFirst(advances, 1, FragAdvanceDetailCurrent.class), R.id.btnAdvanceDetailPay);
        // The empty amount is checked with a valid phone, and the empty phone with a valid amount,
        // so each error is shown on its own field.
        enter(payment, "", "0712345678");
        assertEquals(payment.getString(R.string.errNullAdvanceAmount), ((EditText) payment.findViewById(R.id.edAdvancePaymentAmount)).getError());
        enter(payment, "1000", "");
        assertEquals(payment.getString(R.string.errNullPhoneNumber), ((EditText) payment.findViewById(R.id.edAdvancePaymentPhoneNumber)).getError());

        // 5,000 is more than the 2,230 balance. The server refuses, and its message is shown
        // inside the partial-payment dialog text.
        enter(payment, "5000", "0712345678");
        settle(() -> dialogText() != null);
        assertEquals(payment.getString(R.string.dgErrorAdvancePaymentPartial, "The amount is more than the balance of KES 2,230"), dialogText());

        // the same refusal, arriving after the user has left the screen, shows no dialog
        ShadowDialog.getLatestDialog().dismiss();
        enter(payment, "5000", "0712345678");
        payment.finish();
        // Waiting for the progress bar to hide shows that the response was handled before the test
        // checks that no dialog appeared.
        settle(() -> payment.findViewById(R.id.pbAdvancePayment).getVisibility() == View.GONE);
        assertNull(dialogText());
    }

    @Test
    public void successShowsTheMessageForEachCode() {
        // An unknown code falls back to the generic success text. Each case also checks that Okay
        // finishes the screen.
        String[][] cases = {
                {ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_REQUEST, context().getString(R.string.sSuccessMessageAdvanceRequest)},
                {ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_PAYMENT, context().getString(R.string.sSuccessMessageAdvancePayment)},
                {"unknown", context().getString(R.string.txtSuccess)}};
        for (String[] c : cases) {
            ActivitySuccess success = open(ActivitySuccess.class, new Intent().putExtra(ZLFConstants.sINKEY_SUCCESS_MESSAGE_CODE, c[0]));
            assertEquals(c[1], text(success.getWindow().getDecorView(), R.id.txtSuccessMessage));
            success.findViewById(R.id.btnSuccessOkay).performClick();
            assertTrue(success.isFinishing());
        }
    }
}
