package com.melrivio.carshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lanviza.Constants;
import com.lanviza.LanvizaTestSupport;
import com.lanviza.SessionController;
import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.server.LanvizaStandInServer;
import com.melrivio.carshare.config.ConfigurationResourceShadow;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplicationLanvizaTest.Host.class, shadows = ConfigurationResourceShadow.class)
public class AppApplicationLanvizaTest {
    static LanvizaStandInServer server;

    /** The app's own start, with the recorder's endpoint preference pointing at the stand-in first. */
    public static class Host extends AppApplication {
        @Override
        public void onCreate() {
            try {
                server = new LanvizaStandInServer("lanviza-local-key").start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            getSharedPreferences("lanviza.endpoint", 0).edit().putString(Constants.ENDPOINT_PREF_KEY, server.getBaseUrl()).commit();
            shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
            ConfigurationResourceShadow.lanvizaEnabled = true;
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        // the controller the app started is the crash listener it registered
        ((SessionController) GlobalCrashHandler.listener).endSession();
        server.stop();
        ConfigurationResourceShadow.reset();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void enabledConfigurationStartsTheSessionWithItsKeyAndBatchesFollow() throws Exception {
        assertTrue(LanvizaTestSupport.idleUntil(() -> server.await("start", null, 0) != null, 10000));
        assertEquals("lanviza-local-key", server.requests("start").get(0).params.get(Constants.APP_TOKEN));
        assertTrue(LanvizaTestSupport.idleUntil(() -> server.await("data", null, 0) != null, 10000));
    }
}
