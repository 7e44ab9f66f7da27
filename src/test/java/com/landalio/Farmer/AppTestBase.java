package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landalio.Farmer.API.APIRetrofitHelper;
import com.landalio.Farmer.API.APIRetrofitInterface;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIRequestSignIn;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCooperativeFarmer.ModelAPIResponseCooperativeFarmerData;
import com.landalio.Farmer.RoomDB.RoomDBHelper;
import com.landalio.Farmer.User.AsyncUserCreate;
import com.landalio.Farmer.User.UserRead;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

/**
 * Base of the app's tests: a fresh stand-in backend on this machine for every test, the app pointed at it
 * before any app class loads, and Retrofit answering on the main looper as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final int iPORT;

    static {
        System.setProperty("java.vm.name", "Dalvik");
        StandInBackend probe = StandInBackend.start(0);
        iPORT = Integer.parseInt(probe.url().replaceAll(".*:(\\d+)/$", "$1"));
        probe.stop();
        System.setProperty("farmer.api.base.url", "http://127.0.0.1:" + iPORT + "/");
    }

    protected StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Robolectric gives each test a new app and data folder: the app's database singleton must follow it.
        Field fDatabase = RoomDBHelper.class.getDeclaredField("clsRoomDBHelper");
        fDatabase.setAccessible(true);
        fDatabase.set(null, null);
        backend = StandInBackend.start(iPORT);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long lEnd = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < lEnd) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static APIRetrofitInterface api(String token) {
        return APIRetrofitHelper.codeToGetAPIInterfaceClient(ZLFConstants.sBASEURL_API_LANDALIO, token);
    }

    /** The access token the app reads from its local storage. */
    protected static String token() {
        return new UserRead(context()).codeToInitiateProcessToReadUserAccessDataOnLocalStorage()
                .getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN);
    }

    /**
     * Signs Jane (12345678) in at the stand-in and saves her access data as ActivityLogin does; returns her
     * membership sFarmerCode mapped as ActivitySelectCooperative passes it on.
     */
    protected static ModelUser signIn(String sFarmerCode) throws IOException {
        String sNationalId = "12345678";
        ModelAPIRequestSignIn request = new ModelAPIRequestSignIn();
        request.setUsername(sNationalId);
        request.setPassword("Farmer@123");
        String sToken = api(null).apiPOSTSignInFarmer(request).execute().body().getAccess_token();
        Bundle access = new Bundle();
        access.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN, sToken);
        access.putString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID, sNationalId);
        new AsyncUserCreate(null, context(), null, null, access).execute();
        waitFor(() -> sToken.equals(token()));
        ModelAPIResponseCooperativeFarmerData membership = api(sToken).apiGETFarmerCooperatives(sNationalId).execute()
                .body().getData().stream().filter(m -> sFarmerCode.equals(m.getCode())).findFirst().orElseThrow();
        ModelUser user = new ModelUser();
        user.setsUserFarmerCode(membership.getCode());
        user.setsUserFarmerCooperativeCode(membership.getFarmer_code());
        user.setsUserNationalIdNumber(membership.getNational_id());
        user.setsUserFirstName(membership.getFirst_name());
        user.setsUserLastName(membership.getLast_name());
        user.setsUserPhoneNumber(membership.getPhone());
        user.setsUserLocationCounty(membership.getCounty_name());
        user.setsUserCooperativeCode(membership.getCooperative_code());
        user.setsUserCooperativeName(membership.getCooperative_name());
        user.setdUserAdvanceLimit(membership.getAdvance_limit());
        return user;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one and returns that intent, checking its target. */
    protected static Intent next(Activity activity, Class<?> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fails when a log line under the tag holds one of the values. */
    protected static void assertNotLogged(String sTag, String... values) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(sTag)) {
            for (String value : values) {
                assertFalse(sTag + " logged " + item.msg, item.msg.contains(value));
            }
        }
    }

    /** The message of the error dialog showing last, or null when none is showing. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.txtGeneralErrorMessage)).getText().toString();
    }
}
