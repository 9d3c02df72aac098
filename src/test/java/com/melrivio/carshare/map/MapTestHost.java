package com.melrivio.carshare.map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mapbox.mapboxsdk.LibraryLoader;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.maps.multimap.StandInLayers;
import com.melrivio.maps.multimap.StandInMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ActionHub;
import app.core.AppInitializer;
import app.core.StatusStore;

/**
 * Test host for the map screen: the app's own start (launcher, then MainActivity) against the
 * stand-in backend, with Mapbox's native side kept inert. Tests that use it run with the
 * ConfigurationResourceShadow and ProviderInstallerShadow shadows.
 */
public final class MapTestHost {

    public CarshareBackend backend;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public StandInMap map;
    public StandInLayers layers;

    /** Mapbox.getInstance loads the native renderer; the host keeps it inert. */
    public static void inertMapbox() {
        LibraryLoader.setLibraryLoader(new LibraryLoader() {
            @Override
            public void load(String name) {
            }
        });
    }

    /** Starts the app; the backend is handed to prepare (e.g. extra mounts) before the launch. */
    public static MapTestHost start(java.util.function.Consumer<CarshareBackend> prepare) throws Exception {
        MapTestHost host = new MapTestHost();
        inertMapbox();
        SdkTestHost.mainThreadCallbacks();
        host.backend = CarshareBackend.start();
        prepare.accept(host.backend);
        ConfigurationResourceShadow.baseUrl = host.backend.baseUrl();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        host.controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        host.activity = host.controller.get();
        MapFragment fragment = (MapFragment) host.activity.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        host.map = (StandInMap) fragment.mapView.getMap();
        host.layers = (StandInLayers) host.map.delegate;
        SdkTestHost.await(() -> host.layers.items.containsKey("PARKING") && host.layers.items.containsKey("FREE_VEHICLE")
                && !host.layers.items.get("FREE_VEHICLE").isEmpty());
        return host;
    }

    public void stop() {
        ActionHub.INSTANCE.setSelection(null, null);
        StatusStore.INSTANCE.reset();
        ConfigurationResourceShadow.reset();
        AppInitializer.INSTANCE.reset();
        MelrivioSdkManager.Locator_Mgr.availableSubject.onNext(false);
        backend.stop();
    }
}
