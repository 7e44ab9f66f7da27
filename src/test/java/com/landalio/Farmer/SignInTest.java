/*
 * Drives ActivityLogin by typing an ID and password and clicking sign in. It covers online
 * sign-in, which saves access data and a Room user, and field and server errors. It also covers
 * offline sign-in against the saved credentials and the terms-of-use link. signIn and goOffline
 * are static and package-visible so other tests can reuse a real sign-in and cut the network.
 * goOffline changes the shared ConnectivityManager for the rest of the test that calls it.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.landalio.Farmer.Activity.ActivityLogin;
import com.landalio.Farmer.Activity.ActivitySelectCooperative;
import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.RoomDB.RoomDBHelper;
import com.landalio.Farmer.User.UserRead;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J2 sign in online, J3 sign in offline, J4 terms of use, and the sign-in errors. */
public class SignInTest extends AppTestBase {

    /**
     * Package-visible so SelectCooperativeTest can sign in with the same credentials and look up
     * rows saved for this ID.
     */
    static final String sID = "12345678";
    static final String sPASSWORD = "Farmer@123";

    /**
     * Each call opens a fresh login screen and returns right after the click, without waiting for
     * any reply.
     */
    static ActivityLogin typeAndLogin(String id, String password) {
        ActivityLogin login = open(ActivityLogin.class, new Intent());
        type(login, R.id.tiedLoginNationalNumber, id);
        type(login, R.id.tiedLoginPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Signs in online as the user does; returns the intent that opens ActivitySelectCooperative. */
    static Intent signIn() {
        ActivityLogin login = typeAndLogin(sID, sPASSWORD);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps that first
        // result; the lambda cannot assign a local variable.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ActivitySelectCooperative.class.getName(), started[0].getComponent().getClassName());
        // A second read returning null shows that sign-in started exactly one activity.
        assertNull("opened once", shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        return started[0];
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * The args fill the resource's format placeholders, as for the "Partial" messages below.
     */
    private static String string(int id, Object... args) {
        return context().getString(id, args);
    }

    @Test
    public void j2SignInOnlineSavesTheAccessDataAndOpensSelectCooperative() throws Exception {
        // An empty ID gives a field error and starts nothing.
        ActivityLogin empty = typeAndLogin("", sPASSWORD);
        assertEquals(string(R.string.errNullNationalIdNumber),
                ((TextView) empty.findViewById(R.id.tiedLoginNationalNumber)).getError().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());

        signIn();
        // After an online sign-in, the ID, password, token type, expiry and a non-empty token can
        // all be read back from local storage.
        Bundle access = new UserRead(context()).codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        assertEquals(sID, access.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID));
        assertEquals(sPASSWORD, access.getString(ZLFConstants.sBUNKEY_USER_ACCESS_PASSWORD));
        assertEquals("bearer", access.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN_TYPE));
        assertEquals(86400L, access.getLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN));
        assertFalse(access.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN).isEmpty());
        // The Room read runs on the app's database executor and is awaited with get().
        EntityUser saved = RoomDBHelper.esDatabaseOperationExecutor.submit(() -> RoomDBHelper
                .getDatabaseInstance(context()).interRoomUserDAO().readUserByNationalID(sID)).get();
        assertEquals("Jane", saved.getUser_first_name());
    }

    @Test
    public void signInErrorsShowTheServerMessageOrTheGeneralOne() {
        // An empty password gives a field error on the password field.
        ActivityLogin noPassword = typeAndLogin(sID, "");
        assertEquals(string(R.string.errNullPassword),
                ((TextView) noPassword.findViewById(R.id.tiedLoginPassword)).getError().toString());

        ActivityLogin wrong = typeAndLogin(sID, "wrong");
        // The "Partial" message wraps the server's reason for refusing the sign-in.
        String sExpected = string(R.string.dgErrorSignInPartial, "Wrong national ID or password");
        waitFor(() -> sExpected.equals(dialogText()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // With the backend stopped there is no server reason, so the general sign-in error is
        // shown instead.
        backend.stop();
        typeAndLogin(sID, sPASSWORD);
        waitFor(() -> string(R.string.dgErrorSignIn).equals(dialogText()));
    }

    @Test
    public void j3SignInOfflineChecksTheSavedIdAndPassword() {
        // An online sign-in comes first, so saved credentials exist for the offline checks.
        signIn();
        goOffline();

        // Offline, the app first asks for confirmation. Clicking okay with a password that differs
        // from the saved one then shows the general error and starts nothing.
        ActivityLogin mismatch = typeAndLogin(sID, "Farmer@124");
        assertEquals(string(R.string.dgConfirmSignInOffline), dialogText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnGeneralErrorOkay).performClick();
        assertEquals(string(R.string.dgErrorSignIn), dialogText());
        assertNull(shadowOf(mismatch).getNextStartedActivity());

        // With the saved password, confirming the dialog opens cooperative selection.
        ActivityLogin match = typeAndLogin(sID, sPASSWORD);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnGeneralErrorOkay).performClick();
        assertEquals(ActivitySelectCooperative.class.getName(),
                shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j4TermsOfUseOpensTheTermsPage() {
        // A resolver is registered for this ACTION_VIEW intent, so the package manager can find a
        // handler for the terms page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.farmer-app.example/")), browser);

        Activity login = open(ActivityLogin.class, new Intent());
        TextView txtTerms = login.findViewById(R.id.txtLoginTermsOfUse);
        // endsWith leaves room for any text before the link words.
        assertTrue(txtTerms.getText().toString().endsWith("Terms of Use"));
        txtTerms.performClick();
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.farmer-app.example/", view.getDataString());
    }
}
