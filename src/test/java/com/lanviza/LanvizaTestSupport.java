package com.lanviza;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.lanviza.server.LanvizaStandInServer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Test host for the recorder: the stand-in service, the endpoint preference, and main-looper waits. */
public final class LanvizaTestSupport {
    public static final String KEY = "lanviza-test-key";

    private LanvizaTestSupport() {
    }

    /** Points the recorder at the stand-in through its endpoint preference and grants INTERNET. */
    public static Application prepare(LanvizaStandInServer server) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("lanviza.endpoint", 0).edit()
                .putString(Constants.ENDPOINT_PREF_KEY, server.getBaseUrl()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        }
        return app;
    }

    /** Runs the main looper until the condition holds or millis pass. */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
