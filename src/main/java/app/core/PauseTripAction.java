package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;

/**
 * Asks the box to pause the trip.
 */
public class PauseTripAction extends BoxCommandAction {

    public PauseTripAction(ActionCallback callback, BluetoothCore bluetoothCore) {
        super(callback, bluetoothCore);
    }

    @Override
    public boolean send() {
        return bluetoothCore.pauseTrip();
    }
}
