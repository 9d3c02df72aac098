package com.melrivio.carshare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrivio.carshare.AppApplication;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.ConfigurationResourceShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class SplashScreenActivityTest {

    private CarshareBackend backend;

    @After
    public void tearDown() {
        ConfigurationResourceShadow.reset();
        AppInitializer.INSTANCE.reset();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Idles the main looper until the splash has started another screen or shown the given dialog. */
    private Intent waitForNextScreen(SplashScreenActivity splash, String dialogTag) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (dialogTag != null && splash.getSupportFragmentManager().findFragmentByTag(dialogTag) != null) {
                return null;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash went nowhere");
    }

    @Test
    public void launchAgainstTheBackendReachesTheMainScreen() throws Exception {
        backend = CarshareBackend.start();
        // A remote file asking for this very build is no reason to update.
        backend.appConfiguration = "{\"android\":{\"forceInstall\":true,\"minBuildNumber\":1576780883}}";
        ConfigurationResourceShadow.baseUrl = backend.baseUrl();
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent next = waitForNextScreen(controller.get(), null);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void launchWithTheBackendDownOpensTheOfflineScreen() throws Exception {
        ConfigurationResourceShadow.baseUrl = "http://127.0.0.1:9";
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        Intent next = waitForNextScreen(controller.get(), null);

        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("START_FROM_SPLASHSCREEN", false));
    }

    @Test
    public void forceUpdateAnswerShowsTheUpdateDialog() throws Exception {
        backend = CarshareBackend.start();
        backend.appConfiguration = "{\"android\":{\"forceInstall\":true,\"minBuildNumber\":1576780884}}";
        ConfigurationResourceShadow.baseUrl = backend.baseUrl();
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        waitForNextScreen(controller.get(), "force_update_dlg");

        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("force_update_dlg"));
    }
}
