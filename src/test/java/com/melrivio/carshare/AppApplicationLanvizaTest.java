package com.melrivio.carshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.content.res.Resources;

import com.lanviza.Constants;
import com.lanviza.LanvizaTestSupport;
import com.lanviza.SessionController;
import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.server.LanvizaStandInServer;
import com.melrivio.android.carsharing.vancouver.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplicationLanvizaTest.Host.class, shadows = AppApplicationLanvizaTest.EnabledLanvizaShadow.class)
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
            super.onCreate();
        }
    }

    /** Serves the bundled configuration with its lanviZa entry switched on. */
    @Implements(Resources.class)
    public static class EnabledLanvizaShadow extends ShadowResources {
        @RealObject
        Resources realResources;

        @Implementation
        protected InputStream openRawResource(int id) throws Resources.NotFoundException {
            InputStream in = reflector(ResourcesReflector.class, realResources).openRawResource(id);
            if (id != R.raw.configuration) {
                return in;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String json = out.toString("UTF-8").replaceFirst("(\"lanviZa\":\\s*\\{\\s*\"enabled\":\\s*)false", "$1true");
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            InputStream openRawResource(int id);
        }
    }

    @After
    public void tearDown() {
        // the controller the app started is the crash listener it registered
        ((SessionController) GlobalCrashHandler.listener).endSession();
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void enabledConfigurationStartsTheSessionWithItsKeyAndBatchesFollow() throws Exception {
        assertTrue(LanvizaTestSupport.idleUntil(() -> server.await("start", null, 0) != null, 10000));
        assertEquals("lanviza-local-key", server.requests("start").get(0).params.get(Constants.APP_TOKEN));
        assertTrue(LanvizaTestSupport.idleUntil(() -> server.await("data", null, 0) != null, 10000));
    }
}
