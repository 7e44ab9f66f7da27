/*
 * Opens the dashboard from DashboardTestBase's intent, picks the account menu item, and reads the
 * member's details on ActivityUserProfile. From that same profile screen it follows change
 * password into ActivityResetPasswordOTP, prefilled with sNATIONAL_ID, and sends an OTP there.
 * Last, it clicks log out and expects the profile screen to finish.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Activity.ActivityResetPasswordOTP;
import com.landalio.Farmer.Activity.ActivityUserProfile;

import org.junit.Test;

/** J13 the member's profile from the dashboard menu: details, change password and log out. */
public class ProfileTest extends DashboardTestBase {

    @Test
    public void j13AccountShowsTheMemberChangePasswordSendsAnOtpToTheirIdAndLogOutClosesTheApp() {
        ActivityDashboard dashboard = dashboard(dashboardIntent());
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.mnuDashboardAccount));
        ActivityUserProfile profile = open(ActivityUserProfile.class, next(dashboard, ActivityUserProfile.class));
        assertEquals("Member No. 0457", text(profile, R.id.txtUserProfileMemberNumber));
        assertEquals("Wanjiru Jane Njeri", text(profile, R.id.txtUserProfileFullName));
        assertEquals("Plot 12, Limuru Road, Limuru, KIAMBU", text(profile, R.id.txtUserProfileLocation));
        assertEquals("0712345678", text(profile, R.id.txtUserProfilePhoneNumber));
        assertEquals("jane.wanjiru@example.com", text(profile, R.id.txtUserProfileEmailAddress));
        // assertNotLogged receives the profile screen's name together with the ID, first name and
        // email address shown above.
        assertNotLogged("ActivityUserProfile", sNATIONAL_ID, "Wanjiru", "jane.wanjiru@example.com");

        profile.findViewById(R.id.btnUserProfileChangePassword).performClick();
        Intent reset = next(profile, ActivityResetPasswordOTP.class);
        ActivityResetPasswordOTP otp = open(ActivityResetPasswordOTP.class, reset);
        assertEquals(sNATIONAL_ID, text(otp, R.id.tiedResetPasswordOTPNationalIDNumber));
        otp.findViewById(R.id.btnResetPasswordOTPSendOTP).performClick();
        // This waits on the view's own visibility instead of isShown.
        waitFor(() -> otp.findViewById(R.id.conslayResetPasswordOTPCode).getVisibility() == View.VISIBLE);
        // A recorded OTP for the member's ID confirms the send reached the backend.
        assertNotNull(backend.lastOtpSentTo(sNATIONAL_ID));

        // Log out is clicked on the profile activity even though the OTP screen was opened after
        // it; the profile instance is still live under Robolectric.
        profile.findViewById(R.id.btnUserProfileLogOut).performClick();
        assertTrue(profile.isFinishing());
    }
}
