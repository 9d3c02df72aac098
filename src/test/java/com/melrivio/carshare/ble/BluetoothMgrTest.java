package com.melrivio.carshare.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Link to the vehicle's Bluetooth box (simulated by the BluetoothCore stand-in) through BluetoothMgr.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothMgrTest {

    final BluetoothMgr manager = BluetoothMgr.getInstance();
    final List<String> events = new ArrayList<>();

    @Before
    public void adapterOnAndLocationGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.init(app);
    }

    void connect() {
        manager.performConnection("VBX-1", "session-key", "token", 30000, new BluetoothMgr.BluetoothConnectionCallback() {
            @Override
            public void connectionFailure() {
                events.add("failure");
            }

            @Override
            public void connectionSuccess() {
                events.add("success");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the action (run on its own thread) has answered. */
    void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectsToTheBoxAndReadsItsStatus() {
        assertEquals(BluetoothMgr.BluetoothStatus.DISCONNECTED, manager.getCurrentStatus());

        connect();

        assertEquals(List.of("success"), events);
        assertTrue(manager.isLinkedToVubox());
        VlgVuboxStatus status = manager.getCurrentVuboxStatus();
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_WAITING_CLIENT, status.getStatus());
        assertTrue(status.isLocked());
        assertEquals(100, status.getAutonomy());
    }

    @Test
    public void startTripIsAcknowledgedAndUnlocksTheBox() throws InterruptedException {
        connect();
        events.clear();

        manager.requestStartTrip(new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                events.add("started");
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
                events.add("failed " + error);
            }
        });
        awaitEvents(1);

        assertEquals(List.of("started"), events);
        assertEquals("start", manager.bluetoothCore.lastCommand);
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_TRIP_EXECUTE, manager.getCurrentVuboxStatus().getStatus());
        assertFalse(manager.getCurrentVuboxStatus().isLocked());
    }
}
