package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers a location result to a listener.
 */
public final class LocationResultCallback implements ListenerHolder.Notifier {

    public LocationResult locationResult;

    public LocationResultCallback(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    /**
     * Nothing to release after delivery.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }

    /**
     * obj must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationResult(locationResult);
    }
}
