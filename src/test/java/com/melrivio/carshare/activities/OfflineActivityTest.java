package com.melrivio.carshare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.offline.OfflineVehicle;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.AppUtils;

/**
 * Offline screen with a booked vehicle whose Bluetooth box is simulated by the BluetoothCore
 * stand-in: the network is down, the booking (ON_BOOK) and the vehicle's key are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class OfflineActivityTest {

    CarshareBackend backend;
    MelrivioSdkApplication app;
    final SdkTestHost.Results results = new SdkTestHost.Results();

    @Before
    public void bookedThenOffline() throws Exception {
        app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backend = SdkTestHost.startSdk(app);
        SdkTestHost.signInCustomer();
        results.call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", results.callback()));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.initializationCompleted();
        app.startManagers();
        AppUtils.appContext = app;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("offline_vehicle",
                new Gson().toJson(new OfflineVehicle("VBX-1", "session-key", "token", "Zoe", "AB123", ""))).commit();
        if (BuildConfigurationUtils.getConfiguration() == null) {
            BuildConfigurationUtils.init(app);
        }
        BuildConfigurationUtils.getConfiguration().getFeatures().getBluetooth().enabled = true;
        BuildConfigurationUtils.getConfiguration().getFeatures().getBluetooth().canUnlock = true;
        MelrivioSdkManager.Network_Mgr.connectivitySubject.onNext(false);
    }

    @After
    public void stop() {
        // lets ButterKnife's click debounce re-enable itself before the next test
        shadowOf(Looper.getMainLooper()).idle();
        app.stopManagers();
        backend.stop();
    }

    OfflineWithBookingFragment open() throws Exception {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.layout_offline_content);
        assertTrue(content instanceof OfflineWithBookingFragment);
        return (OfflineWithBookingFragment) content;
    }

    static String actionText(Fragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.offline_ble_action_text)).getText().toString();
    }

    @Test
    public void storedVehicleShowsTheBookingScreenAndUnlocksOverBluetooth() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
        OfflineWithBookingFragment fragment = open();
        assertEquals("Zoe", ((TextView) fragment.getView().findViewById(R.id.offline_vehicle_model)).getText().toString());

        fragment.getView().findViewById(R.id.offline_ble_action_btn).performClick();
        SdkTestHost.await(() -> MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox());
        // the connection result stays on screen for 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(fragment.getString(R.string.Offline_ble_action_unlock), actionText(fragment));

        fragment.getView().findViewById(R.id.offline_ble_action_btn).performClick();
        SdkTestHost.await(() -> "start".equals(MelrivioSdkManager.Bluetooth_Mgr.bluetoothCore.lastCommand));
        // the box's answers move the screen on: pause, then resume
        SdkTestHost.await(() -> fragment.getString(R.string.Offline_ble_action_pause).equals(actionText(fragment)));
        fragment.getView().findViewById(R.id.offline_ble_action_btn).performClick();
        SdkTestHost.await(() -> fragment.getString(R.string.Offline_ble_action_resume).equals(actionText(fragment)));
        fragment.getView().findViewById(R.id.offline_ble_action_btn).performClick();
        SdkTestHost.await(() -> "resume".equals(MelrivioSdkManager.Bluetooth_Mgr.bluetoothCore.lastCommand));
    }

    @Test
    public void adapterOffAsksToEnableBluetoothThenConnects() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
        OfflineWithBookingFragment fragment = open();
        assertEquals(BluetoothMgr.BluetoothStatus.NOT_ENABLED, MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus());

        fragment.getView().findViewById(R.id.offline_ble_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog dialog = (CustomDialog) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("bluetooth_dlg");
        assertNotNull(dialog);
        dialog.positiveBtn.performClick();

        SdkTestHost.await(() -> MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
