package com.melrivio.carshare.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mapbox.mapboxsdk.LibraryLoader;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.AdditionalService;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.config.Features;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.core.ActionHub;
import app.core.AppInitializer;
import app.core.StatusStore;

/**
 * Test host for the sheets: the stand-in backend (with its geocoder), the app started from its
 * splash screen against it, the stand-in's customer signed in, and the main screen created. The
 * per-trip option, stop-overs and schedule-a-trip are switched on. Test classes using it need
 * {@code @Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})}.
 */
public final class SheetsHost {

    public CarshareBackend backend;
    public MainActivity activity;
    ActivityController<MainActivity> controller;
    ActivityController<SplashScreenActivity> splash;
    boolean signedIn;

    public static SheetsHost start() throws Exception {
        SheetsHost host = new SheetsHost();
        // host side: Mapbox natives stay inert, Retrofit answers on the main thread as on a device
        LibraryLoader.setLibraryLoader(new LibraryLoader() {
            @Override
            public void load(String name) {
            }
        });
        SdkTestHost.mainThreadCallbacks();
        // a fresh process: the SDK application's activity count lives in statics
        MelrivioSdkApplication.appInBackground = true;
        MelrivioSdkApplication.startedActivityCount = 0;
        host.backend = CarshareBackend.start();
        ConfigurationResourceShadow.baseUrl = host.backend.baseUrl();

        host.splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        SdkTestHost.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        Features features = BuildConfigurationUtils.getConfiguration().getFeatures();
        features.stopOverEnabled = true;
        features.scheduleATrip.enabled = true;
        AdditionalService service = new AdditionalService();
        service.enabled = true;
        service.optionId = "child-seat";
        service.titleKey = "TXT_ADDITIONAL_SERVICE_TITLE";
        service.descriptionKey = "TXT_ADDITIONAL_SERVICE_DESCRIPTION";
        features.additionalService = service;

        // what the sign-in screen does: customer token, then the user
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD,
                new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        host.signedIn = true;
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum error) {
                    }
                });
        awaitPastOldScreens(() -> host.signedIn);
        MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {
            @Override
            public void onSuccess(VlgUser result) {
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
            }
        });
        awaitPastOldScreens(() -> MelrivioSdkManager.Api_Mgr.getCurrentUser() != null);

        assertNotNull(next[0]);
        host.controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        host.activity = host.controller.get();
        awaitWithClock(() -> MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId("veh-1") != null);
        return host;
    }

    public void stop() {
        // the screen goes away so its listeners on the SDK's singletons do not reach the next test
        controller.pause().stop().destroy();
        splash.pause().stop().destroy();
        ActionHub.INSTANCE.setSelection(null, null);
        StatusStore.INSTANCE.reset();
        ConfigurationResourceShadow.reset();
        AppInitializer.INSTANCE.reset();
        backend.stop();
    }

    /**
     * Screens an earlier test class left open still listen to the SDK's singletons and react to the
     * sign-in (before the user is known); what they throw is theirs, so waiting goes on.
     */
    static void awaitPastOldScreens(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 10; i++) {
            try {
                SdkTestHost.await(condition);
                return;
            } catch (RuntimeException thrownByAnOldScreen) {
                // the looper goes on with its next task
            }
        }
        SdkTestHost.await(condition);
    }

    /**
     * Runs the main looper (15 s at most), moving its clock on by a second every 20 rounds for the
     * app's timers (journey polling, countdown).
     */
    public static void awaitWithClock(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            if (i % 20 == 19) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
