package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;

/**
 * Asks the box to resume the trip.
 */
public class ResumeTripAction extends BoxCommandAction {

    public ResumeTripAction(ActionCallback callback, BluetoothCore bluetoothCore) {
        super(callback, bluetoothCore);
    }

    @Override
    public boolean send() {
        return bluetoothCore.resumeTrip();
    }
}
