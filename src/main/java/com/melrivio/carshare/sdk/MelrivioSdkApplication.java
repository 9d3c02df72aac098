/*
 * Tracks whether the app is in the foreground by counting started activities, and starts or stops
 * the SDK's long-running managers as that changes. Lifecycle callbacks drive startManagers and
 * stopManagers, which flip the shared static appInBackground flag but touch the managers only once
 * initCompleted is set. initializationCompleted brings the managers in line with the flag when
 * setup ends, and onTrimMemory also stops managers and frees SQLite memory.
 */
package com.melrivio.carshare.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.Formatter;

import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;

import java.util.List;

public class MelrivioSdkApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts true so that the first activity start counts as coming to the foreground.
     */
    public static boolean appInBackground = true;

    public boolean initCompleted = false;

    public static int startedActivityCount;

    public MelrivioSdkApplication() {
        super();
    }

    /**
     * Each list entry equal to fine location starts location updates and refreshes Bluetooth
     * status, so a duplicate entry repeats both calls.
     */
    public static void grantedPermissions(List<String> permissions) {
        for (String p : permissions) {
            if(p.contentEquals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
                MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
            }
        }
    }

    public static boolean isAppBackground() {
        return appInBackground;
    }

    public void initSdk(final ApiConfiguration apiConfiguration, final ClientConfiguration clientConfiguration) {
        MelrivioSdkManager.getInstance().init(MelrivioSdkApplication.this, apiConfiguration, clientConfiguration);
    }

    /**
     * Each branch inverts the flag so the following call passes its guard. From background,
     * stopManagers restores true and stops the managers. From foreground, startManagers restores
     * false and starts them.
     */
    public void initializationCompleted() {
        initCompleted = true;
        if (appInBackground) {
            appInBackground = false;
            stopManagers();
        } else {
            appInBackground = true;
            startManagers();
        }
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns at once when already in background; the flag and count are reset even before init
     * completes, and only the manager calls wait for it.
     */
    public final void stopManagers() {
        if(isAppBackground())
            return;

        appInBackground = true;
        startedActivityCount = 0;

        if(!initCompleted)
            return;

        MelrivioSdkManager.Locator_Mgr.stopLocationUpdates();
        MelrivioSdkManager.Network_Mgr.stopNetworkObserver();
        MelrivioSdkManager.States_Mgr.stopStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.stopScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.stopBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.stopJourneyManager();
    }

    /**
     * Same guard as stopManagers, so repeated calls while in foreground do nothing.
     */
    public final void startManagers() {
        if(!isAppBackground())
            return;

        appInBackground = false;

        if(!initCompleted)
            return;

        MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
        MelrivioSdkManager.Network_Mgr.startNetworkObserver();
        MelrivioSdkManager.States_Mgr.startStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.startScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.startBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.startJourneyManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedActivityCount;
        if(isAppBackground())
            startManagers();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero. With two started activities, the first stop leaves 1 and keeps managers
        // running; the second reaches 0 and stops them.
        --startedActivityCount;
        if(startedActivityCount < 0)
            startedActivityCount = 0;

        if(startedActivityCount <= 0) {
            stopManagers();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN (20) stops managers but lies in neither range below, so it frees
        // no SQLite memory, while a level such as 10 or 60 does.
        if(level == TRIM_MEMORY_UI_HIDDEN) {
            stopManagers();
        }

        if(level >= TRIM_MEMORY_MODERATE && level <= TRIM_MEMORY_COMPLETE
                || level >= TRIM_MEMORY_RUNNING_MODERATE && level <= TRIM_MEMORY_RUNNING_CRITICAL) {
            // Release memory held by SQLite
            Formatter.formatFileSize(this, SQLiteDatabase.releaseMemory());
        }
    }
}
