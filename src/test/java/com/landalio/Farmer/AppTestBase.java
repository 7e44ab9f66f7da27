package com.landalio.Farmer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.landalio.Farmer.RoomDB.RoomDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
