package app.core;

import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;

/**
 * Receives the link status and the box status from BluetoothCore.
 */
public interface BluetoothStatusListener {

    void updateStatus(BluetoothMgr.BluetoothStatus status);

    void updateVuboxStatus(VlgVuboxStatus vlgVuboxStatus);
}
