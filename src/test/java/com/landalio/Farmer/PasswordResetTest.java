/*
 * Walks the forgotten-password flow from the login screen: an ID is typed on ActivityLogin, the
 * forgot-password link is clicked, and ActivityResetPasswordOTP is opened from the intent that
 * login produced. resetScreen and sendOtp are the two shared steps, and sendOtp must run before
 * any test types or checks a code. Each test reads the code from backend.lastOtpSentTo instead of
 * hard-coding it. The tests check three things: when the OTP and credentials sections are visible,
 * the dialog and field errors for each bad input, and the ModelResetPassword extra that reaches
 * ActivitySetPassword.
 */
package com.landalio.Farmer;

import static com.landalio.Farmer.SignUpTest.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.landalio.Farmer.Activity.ActivityLogin;
import com.landalio.Farmer.Activity.ActivityResetPasswordOTP;
import com.landalio.Farmer.Activity.ActivitySetPassword;
import com.landalio.Farmer.Model.ModelResetPassword;

import org.junit.Test;

/** J8 forgotten password, and the errors its screen checks. */
public class PasswordResetTest extends AppTestBase {

    /**
     * A different ID from the one SignInTest and SignUpTest use; the assertions below expect it to
     * map to member code MBR-0002.
     */
    private static final String sID = "23456789";

    /**
     * The ID typed on login carries over to the reset screen, which the first test checks. Passing
     * "" gives a reset screen whose ID field is empty.
     */
    private ActivityResetPasswordOTP resetScreen(String id) {
        ActivityLogin login = open(ActivityLogin.class, new Intent());
        type(login, R.id.tiedLoginNationalNumber, id);
        login.findViewById(R.id.txtLoginForgotPassword).performClick();
        return open(ActivityResetPasswordOTP.class, next(login, ActivityResetPasswordOTP.class));
    }

    /**
     * Sending the OTP completes asynchronously, so this waits until the code section is shown
     * before returning; callers that type a code depend on that.
     */
    private void sendOtp(ActivityResetPasswordOTP reset) {
        reset.findViewById(R.id.btnResetPasswordOTPSendOTP).performClick();
        waitFor(() -> reset.findViewById(R.id.conslayResetPasswordOTPCode).isShown());
    }

    @Test
    public void j8TheOtpSentForTheTypedIdOpensSetPasswordWithTheToken() {
        ActivityResetPasswordOTP reset = resetScreen(sID);
        assertEquals(sID, ((TextView) reset.findViewById(R.id.tiedResetPasswordOTPNationalIDNumber)).getText().toString());
        // Before any OTP is sent, the code section stays hidden.
        assertFalse(reset.findViewById(R.id.conslayResetPasswordOTPCode).isShown());
        sendOtp(reset);
        assertEquals(reset.getString(R.string.dgSuccessSignInGenerateOTP), dialogText());
        // Sending the OTP reveals only the code section; the credentials section stays hidden.
        assertFalse(reset.findViewById(R.id.conslayResetPasswordOTPCredentials).isShown());

        // The code is read back from what the backend recorded for sID, so the test works whatever
        // OTP the backend generates.
        type(reset, R.id.tiedResetPasswordOTPCode, backend.lastOtpSentTo(sID));
        reset.findViewById(R.id.btnResetPasswordOTPContinue).performClick();
        // The continue click hands the reset data to ActivitySetPassword as a serializable extra
        // under this key. The cast expects a ModelResetPassword there.
        ModelResetPassword model = (ModelResetPassword) next(reset, ActivitySetPassword.class)
                .getSerializableExtra("com.landalio.Farmer.INKEY_DATA_MODEL_RESET_PASSWORD");
        assertEquals("MBR-0002", model.getsUserCode());
        assertEquals(sID, model.getsUserNationalIDNumber());
        assertNotNull(model.getsUserPasswordResetToken());
    }

    @Test
    public void emptyFieldsAnUnknownIdAndNoNetworkShowTheirErrors() {
        // The errors are triggered in order: empty ID, unknown ID, empty OTP, no network. Each
        // stage reuses the screen left by the stage before it.
        ActivityResetPasswordOTP reset = resetScreen("");
        // The empty-ID error is checked right after the click with no wait, so it is set before
        // any request.
        reset.findViewById(R.id.btnResetPasswordOTPSendOTP).performClick();
        assertEquals(reset.getString(R.string.errNullNationalIdNumber),
                error(reset, R.id.tiedResetPasswordOTPNationalIDNumber));

        type(reset, R.id.tiedResetPasswordOTPNationalIDNumber, "99999999");
        reset.findViewById(R.id.btnResetPasswordOTPSendOTP).performClick();
        // The unknown-ID reply arrives asynchronously, so the test waits for a dialog before
        // comparing its text.
        waitFor(() -> dialogText() != null);
        assertEquals(reset.getString(R.string.dgErrorSignInPartialForgotPassword, "No member has national ID 99999999"),
                dialogText());
        // A refused ID does not reveal the code section.
        assertFalse(reset.findViewById(R.id.conslayResetPasswordOTPCode).isShown());

        type(reset, R.id.tiedResetPasswordOTPNationalIDNumber, sID);
        sendOtp(reset);
        reset.findViewById(R.id.btnResetPasswordOTPContinue).performClick();
        assertEquals(reset.getString(R.string.errNullOTP), error(reset, R.id.tiedResetPasswordOTPCode));

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection for the rest of this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(reset, R.id.tiedResetPasswordOTPCode, backend.lastOtpSentTo(sID));
        reset.findViewById(R.id.btnResetPasswordOTPContinue).performClick();
        assertEquals(reset.getString(R.string.dgErrorNoInternet), dialogText());
        // With no network, continuing starts no activity.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndKeepsTheScreen() {
        ActivityResetPasswordOTP reset = resetScreen(sID);
        sendOtp(reset);
        String otp = backend.lastOtpSentTo(sID);
        // This picks a code that always differs from the real one: "111111" if the real OTP is
        // "000000", otherwise "000000".
        type(reset, R.id.tiedResetPasswordOTPCode, otp.equals("000000") ? "111111" : "000000");
        reset.findViewById(R.id.btnResetPasswordOTPContinue).performClick();
        // Formatting the partial message with "" gives its fixed prefix. The wait ends once the
        // dialog shows any server reason under that prefix.
        waitFor(() -> dialogText().startsWith(reset.getString(R.string.dgErrorResetPasswordOTPPartial, "")));
        assertEquals(reset.getString(R.string.dgErrorResetPasswordOTPPartial, "The OTP is wrong or has expired"),
                dialogText());
        // After a wrong OTP the code section stays shown, so the user can type again.
        assertTrue(reset.findViewById(R.id.conslayResetPasswordOTPCode).isShown());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
