/*
 * Runs the screen shown while the network is unavailable, switching layout_offline_content between
 * a booking fragment, a plain offline fragment and an unlock fragment. On create it asks for fine
 * location, either directly or after an explanatory dialog whose positive button makes the
 * request. A granted result refreshes the Bluetooth status and picks the fragment again. Between
 * onResume and onPause it holds four Rx subscriptions: connectivity closes the screen, journey and
 * Bluetooth updates may switch to the unlock fragment, and box status rewrites the current
 * journey. When launched from the splash screen, it follows the app initializer instead of
 * watching connectivity.
 */
package com.melrivio.carshare.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.AppInitializer;
import app.core.AppUtils;
import app.core.BaseDialogFragment;
import io.reactivex.disposables.Disposable;
import app.core.OfflineFragment;
import app.core.OfflineWaitingFragment;
import app.core.RestartCallback;
import app.core.ThemedActivity;

/**
 * Offline screen case
 */
public class OfflineActivity extends ThemedActivity implements BaseDialogFragment.DialogListener {


    public View layoutContent;

    /**
     * Each subscription is disposed in onPause and re-created in onResume only when it is null or
     * already disposed.
     */
    public Disposable connectivityListener = null;
    public Disposable journeyListener = null;
    public Disposable bluetoothListener = null;
    public Disposable pendingSubscription = null;

    public final Configuration configuration = BuildConfigurationUtils.getConfiguration();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * The three fragments are built once per activity and reused by every replace call, so
     * switching back and forth shows the same instances.
     */
    public final OfflineWithBookingFragment bookingFragment = new OfflineWithBookingFragment();
    public final OfflineFragment offlineFragment = new OfflineFragment();
    public final OfflineWaitingFragment unlockFragment = new OfflineWaitingFragment();

    /**
     * Static, so it is shared by every instance of this activity. It is true only between onResume
     * and onPause, and restartBleFlow does nothing while it is false.
     */
    public static boolean resumed;
    /**
     * Set when fine location is already granted at creation, or granted later through the request
     * with code 1. showContentFragment needs it to pick the booking fragment.
     */
    public boolean hasBlePermission = false;
    /**
     * Read from the START_FROM_SPLASHSCREEN extra. It decides whether onPostCreate starts
     * initialization, and whether onResume follows that progress or listens for connectivity.
     */
    public boolean startedFromSplash = false;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // explicitly require permission for access location
        if (ContextCompat.checkSelfPermission(OfflineActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The rationale check is true when the user has denied before without choosing not to
            // be asked again. In that case the dialog explains first, and onDialogPositive issues
            // the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(OfflineActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // explain to the user why the permission is needed
                Bundle args = new Bundle();
                // Not cancelable, so the user must pick OK or No thanks. No thanks does nothing
                // and leaves the permission missing.
                args.putBoolean("cancelable", false);
                args.putInt("positive_id", R.string.TXT_GENERAL_OK);
                args.putInt("message_id", R.string.Offline_ble_permissions_popup_message);
                args.putInt("negative_id", R.string.TXT_GENERAL_NO_THANKS);
                args.putInt("title_id", R.string.Offline_ble_permissions_popup_title);
                BaseDialogFragment dialog = new BaseDialogFragment();
                dialog.setArguments(args);
                AppUtils.showDialogSafely(OfflineActivity.this, dialog, "EXPLAIN_LOCATION_PERMISSION_DLG");
            } else {
                // request the needed permission (without any dialog)
                ActivityCompat.requestPermissions(OfflineActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else hasBlePermission = true;
        startedFromSplash = getIntent().getBooleanExtra("START_FROM_SPLASHSCREEN", false);
        setContentView(R.layout.offline_activity);
        ButterKnife.bind(this);
        // Runs right after binding, so the first fragment reflects the permission state known at
        // this point; a later grant runs it again.
        showContentFragment();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Initialization starts only for splash launches, once onCreate has set the content.
        if ( startedFromSplash ) AppInitializer.INSTANCE.initialize();
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used by both requestPermissions calls in this class.
        if ( requestCode != 1 ) return;
        // Android delivers empty result arrays when a request is interrupted, hence the length
        // check before reading the first entry.
        if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            hasBlePermission = true;
            // force refresh when permission has been granted
            MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
            // check for displaying the right fragment
            showContentFragment();
        }
    }

    @Override
    public void onDialogNegative(Bundle data, String tag) { /* nothing to do */ }

    @Override
    public void onDialogNeutral(Bundle data, String tag) { /* nothing to do */ }

    @Override
    public void onDialogPositive(Bundle data, String tag) {
        // distinct to explain user
        if ( tag.equals("EXPLAIN_LOCATION_PERMISSION_DLG") ) {
            // now request it
            ActivityCompat.requestPermissions(OfflineActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so back never leaves this
        // screen for one that needs the connection.
        moveTaskToBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the subscriptions are disposed, so restartBleFlow stops acting as soon as
        // the screen leaves the foreground.
        resumed = false;
        // stop listening events
        CommonUtil.dispose(connectivityListener, journeyListener, bluetoothListener, pendingSubscription);
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;

        // Splash launches follow initialization through RestartCallback. Other launches instead
        // finish this screen as soon as connectivity reports true.
        if ( startedFromSplash ) {
            // follow the initialization progress
            AppInitializer.INSTANCE.observeProgress(new RestartCallback(this));
        } else {
            // check if the connexion is available
            if ( connectivityListener == null || connectivityListener.isDisposed() ) {
                connectivityListener = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(connectionOk -> {
                    if ( connectionOk ) {
                        finish(); // connection is available, get out from here !
                    }
                });
            }
        }

        // listen for journey events
        if ( journeyListener == null || journeyListener.isDisposed() ) {
            // Journey changes and Bluetooth changes both re-run the same unlock check, because it
            // needs a connected box and a booked journey at once.
            journeyListener = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> showUnlockFragmentIfNeeded());
        }
        // check for ble activation
        if ( bluetoothListener == null || bluetoothListener.isDisposed() ) {
            bluetoothListener = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(status -> showUnlockFragmentIfNeeded());
        }
        // while offline the journey follows the box's status
        if ( pendingSubscription == null || pendingSubscription.isDisposed() ) {
            // Only two box states change the journey. STATE_TRIP_EXECUTE marks it IN_TRIP and
            // allows pausing, and STATE_WAITING_CLIENT_AFTER_PAUSE marks it ON_STOP_OVER. Any
            // other state returns before anything is emitted. The current journey object is
            // changed in place and then pushed through journeySubject.
            pendingSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForVuboxStatus(vubox -> {
                VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
                switch ( vubox.getStatus() ) {
                    case STATE_TRIP_EXECUTE:
                        journey.status = VlgJourney.JourneyStatus.IN_TRIP;
                        journey.canPauseTrip = true;
                        break;
                    case STATE_WAITING_CLIENT_AFTER_PAUSE:
                        journey.status = VlgJourney.JourneyStatus.ON_STOP_OVER;
                        break;
                    default:
                        return;
                }
                MelrivioSdkManager.Journey_Mgr.journeySubject.onNext(journey);
            });
        }

        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Check if bluetooth is desired
     *
     * @return true if bluetooth is enabled and the offline vehicle is valid
     */
    public final boolean isBluetoothReady() {
        // Both the Bluetooth feature flag and a valid stored offline vehicle are required; if
        // either is false, the result is false.
        return configuration.getFeatures().getBluetooth().getEnabled() && AppUtils.loadOfflineVehicle().isValid();
    }

    /**
     * Replace the content when the booked vehicle is connected over bluetooth
     */
    public final void showUnlockFragmentIfNeeded() {
        // All four conditions must hold: Bluetooth is ready, the box status is
        // CONNECTED_AND_READY, the journey is ON_BOOK, and getCanUnlock is false in the
        // configuration. Otherwise the current fragment stays.
        if ( isBluetoothReady()
                && MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)
                && MelrivioSdkManager.Journey_Mgr.getJourney().getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)
                && !configuration.getFeatures().getBluetooth().getCanUnlock() ) {
            fragmentManager.beginTransaction().replace(R.id.layout_offline_content, unlockFragment).commit();
        }
    }

    /**
     * Reset / restart the bluetooth services
     */
    public final void restartBleFlow() {
        // The order matters: the initializer is reset before it starts again, and progress is then
        // observed for the new run.
        if ( ! resumed ) return;
        AppInitializer.INSTANCE.reset();
        AppInitializer.INSTANCE.initialize();
        AppInitializer.INSTANCE.observeProgress(new RestartCallback(this));
    }

    public final void showContentFragment() {
        // Without the permission, the plain offline fragment is shown even when a Bluetooth
        // vehicle is ready.
        if ( hasBlePermission && isBluetoothReady() ) {
            fragmentManager.beginTransaction().replace(R.id.layout_offline_content, bookingFragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.layout_offline_content, offlineFragment).commit();
        }
    }

    /**
     * Launch the main screen
     */
    public final void launchMainActivity() {

        // The stored version_code defaults to -1. The first launch, and any launch after the
        // compiled value changes, therefore stores the new value.
        if (1576780883
            != PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getInt("version_code", -1)) {
            // save the new version number
            PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit()
                    .putInt("version_code", 1576780883).apply();
            Object[] args = new Object[1];
            args[0] = 1576780883;
        }
        // track start position
        AppUtils.trackWithProperties("app", "launch_position", null);

        // open the main screen
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so back from the main screen does not
        // return here.
        finish();

    }


    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -


    public static void handleBluetoothChange(OfflineActivity instance) {
        // Static entry point that only forwards to restartBleFlow, so calls made while no instance
        // is resumed are ignored.
        instance.restartBleFlow();
    }

}
