/*
 * Covers sign-up in three screens: ActivitySignUp sends an OTP and opens ActivitySignUpOTP, then a
 * valid code opens ActivitySetPassword, which leads back to ActivityLogin. signUpScreen, signUp
 * and verify each advance one step and return the next screen or intent, so later tests chain
 * them. The tests check the serializable models passed along, the field errors, a wrong OTP, a
 * refusal that arrives after the screen has closed, and a refused sign-up that opens
 * ActivityLogin404.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landalio.Farmer.Activity.ActivityLogin;
import com.landalio.Farmer.Activity.ActivityLogin404;
import com.landalio.Farmer.Activity.ActivitySelectCooperative;
import com.landalio.Farmer.Activity.ActivitySetPassword;
import com.landalio.Farmer.Activity.ActivitySignUp;
import com.landalio.Farmer.Activity.ActivitySignUpOTP;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.Model.ModelSignUp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J5 sign up, J6 verify the sign-up OTP, J7 set the password, and the errors these screens check. */
public class SignUpTest extends AppTestBase {

    /**
     * The same ID as SignInTest, so a password set here is for the member that sign-in uses.
     */
    static final String sID = "12345678";

    /**
     * Returns the field's error text, which is null when no error is set. PasswordResetTest reuses
     * it through a static import.
     */
    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /**
     * The sign-up screen is always reached through the login screen's sign-up link.
     */
    private ActivitySignUp signUpScreen() {
        ActivityLogin login = open(ActivityLogin.class, new Intent());
        login.findViewById(R.id.txtLoginSignUp).performClick();
        return open(ActivitySignUp.class, next(login, ActivitySignUp.class));
    }

    /**
     * Accepts the phone in any form the screen takes and returns the intent that opens the OTP
     * screen.
     */
    private Intent signUp(String phone) {
        ActivitySignUp signUp = signUpScreen();
        type(signUp, R.id.edSignUpNationalIdNumber, sID);
        type(signUp, R.id.edSignUpPhoneNumber, phone);
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        return next(signUp, ActivitySignUpOTP.class);
    }

    /**
     * Returns the intent for ActivitySetPassword that the validate click produces.
     */
    private Intent verify(Intent otpIntent, String otp) {
        ActivitySignUpOTP otpScreen = open(ActivitySignUpOTP.class, otpIntent);
        type(otpScreen, R.id.edSignUpOTP, otp);
        otpScreen.findViewById(R.id.btnSignUpOTPValidate).performClick();
        return next(otpScreen, ActivitySetPassword.class);
    }

    @Test
    public void j5SignUpSendsAnOtpAndOpensTheOtpScreenWithTheSignUpModel() {
        // A +254 phone number is accepted just like the 07 form.
        Intent otpIntent = signUp("+254712345678");
        ModelSignUp model = (ModelSignUp) otpIntent.getSerializableExtra("com.landalio.Farmer.INKEY_DATA_MODEL_SIGN_UP");
        assertEquals("MBR-0001", model.getsUserCode());
        assertEquals(sID, model.getsUserNationalIdNumber());
        assertNotNull(backend.lastOtpSentTo(sID));
    }

    @Test
    public void j6TheOtpTheServerSentOpensSetPasswordWithTheResetToken() {
        Intent otpIntent = signUp("0712345678");
        // The OTP is looked up by the national ID that signed up.
        ModelResetPassword model = (ModelResetPassword) verify(otpIntent, backend.lastOtpSentTo(sID))
                .getSerializableExtra("com.landalio.Farmer.INKEY_DATA_MODEL_RESET_PASSWORD");
        assertEquals("MBR-0001", model.getsUserCode());
        assertNotNull(model.getsUserPasswordResetToken());
    }

    @Test
    public void j7TheNewPasswordIsStoredAndSigningInWithItWorks() {
        Intent setIntent = verify(signUp("0712345678"), backend.lastOtpSentTo("0712345678"));
        ActivitySetPassword setPassword = open(ActivitySetPassword.class, setIntent);
        type(setPassword, R.id.tiedSetPassword, "Mpya#2024");
        type(setPassword, R.id.tiedSetPasswordConfirm, "Mpya#2024");
        setPassword.findViewById(R.id.btnSetPasswordNext).performClick();

        // Setting the password leads to the login screen, where the new password signs in as far
        // as cooperative selection.
        ActivityLogin login = open(ActivityLogin.class, next(setPassword, ActivityLogin.class));
        type(login, R.id.tiedLoginNationalNumber, sID);
        type(login, R.id.tiedLoginPassword, "Mpya#2024");
        login.findViewById(R.id.btnLogin).performClick();
        next(login, ActivitySelectCooperative.class);
    }

    @Test
    public void emptyOrBadFieldsShowTheirErrorsAndSendNothing() {
        ActivitySignUp signUp = signUpScreen();
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        assertEquals(signUp.getString(R.string.errNullNationalIdNumber), error(signUp, R.id.edSignUpNationalIdNumber));
        type(signUp, R.id.edSignUpNationalIdNumber, sID);
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        assertEquals(signUp.getString(R.string.errNullPhoneNumber), error(signUp, R.id.edSignUpPhoneNumber));
        type(signUp, R.id.edSignUpPhoneNumber, "0812345678");
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        assertEquals(signUp.getString(R.string.errInvalidPhoneNumber), error(signUp, R.id.edSignUpPhoneNumber));
        assertNull(backend.lastOtpSentTo(sID));

        ActivitySignUpOTP otpScreen = open(ActivitySignUpOTP.class, signUp("0712345678"));
        otpScreen.findViewById(R.id.btnSignUpOTPValidate).performClick();
        // An empty code gives a field error without any request.
        assertEquals(otpScreen.getString(R.string.errNullOTP), error(otpScreen, R.id.edSignUpOTP));

        // Opened with an empty intent, the screen still shows the empty-password and mismatch
        // errors.
        ActivitySetPassword setPassword = open(ActivitySetPassword.class, new Intent());
        setPassword.findViewById(R.id.btnSetPasswordNext).performClick();
        assertEquals(setPassword.getString(R.string.errNullPassword), error(setPassword, R.id.tiedSetPassword));
        type(setPassword, R.id.tiedSetPassword, "Mpya#2024");
        type(setPassword, R.id.tiedSetPasswordConfirm, "Mpya#2025");
        setPassword.findViewById(R.id.btnSetPasswordNext).performClick();
        // A mismatch is reported on the confirm field, not on the first password field.
        assertEquals(setPassword.getString(R.string.errInvalidPassword), error(setPassword, R.id.tiedSetPasswordConfirm));
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndTheRightOneStillWorks() {
        Intent otpIntent = signUp("0712345678");
        ActivitySignUpOTP otpScreen = open(ActivitySignUpOTP.class, otpIntent);
        String otp = backend.lastOtpSentTo(sID);
        // This picks a code that always differs from the real one.
        type(otpScreen, R.id.edSignUpOTP, otp.equals("000000") ? "111111" : "000000");
        otpScreen.findViewById(R.id.btnSignUpOTPValidate).performClick();
        waitFor(() -> dialogText() != null);
        // The sign-up OTP screen reports a wrong code with the same partial message as the
        // reset-password screen.
        assertEquals(otpScreen.getString(R.string.dgErrorResetPasswordOTPPartial, "The OTP is wrong or has expired"),
                dialogText());
        assertNull(shadowOf(otpScreen).getNextStartedActivity());

        // the same refusal, arriving after the user has left the screen, shows no dialog
        ShadowDialog.getLatestDialog().dismiss();
        // Finishing right after the click means the refusal arrives after the screen has closed.
        // The hidden progress bar marks the reply as handled, and no dialog may appear.
        otpScreen.findViewById(R.id.btnSignUpOTPValidate).performClick();
        otpScreen.finish();
        waitFor(() -> otpScreen.findViewById(R.id.pbSignUpOTP).getVisibility() == View.GONE);
        assertNull(dialogText());
        // The same OTP intent, with the right code, still opens ActivitySetPassword after the
        // refused attempt.
        verify(otpIntent, otp);
    }

    @Test
    public void aRefusedSignUpOpensTheNotFoundScreen() {
        ActivitySignUp signUp = signUpScreen();
        type(signUp, R.id.edSignUpNationalIdNumber, sID);
        // This phone number makes the backend refuse the sign-up. The not-found screen opens, the
        // sign-up screen finishes, and no OTP is recorded.
        type(signUp, R.id.edSignUpPhoneNumber, "0799999999");
        signUp.findViewById(R.id.btnSignUpNext).performClick();
        ActivityLogin404 notFound = open(ActivityLogin404.class, next(signUp, ActivityLogin404.class));
        assertTrue(notFound.findViewById(R.id.txtLogin404).isShown());
        assertTrue(signUp.isFinishing());
        assertNull(backend.lastOtpSentTo(sID));
    }
}
