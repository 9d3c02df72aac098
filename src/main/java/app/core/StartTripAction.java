package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;

/**
 * Asks the box to start the trip (unlock).
 */
public class StartTripAction extends BoxCommandAction {

    public StartTripAction(ActionCallback callback, BluetoothCore bluetoothCore) {
        super(callback, bluetoothCore);
    }

    @Override
    public boolean send() {
        return bluetoothCore.startTrip();
    }
}
