package app.core;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers a location result to a listener.
 */
public final class LocationResultCallback implements ListenerNotifier {

    public LocationResult locationResult;

    public LocationResultCallback(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    /**
     * Nothing to release after delivery.
     */
    @Override
    public final void onFinish() {
    }

    /**
     * obj must be a LocationResultListener, or the cast throws ClassCastException.
     */
    @Override
    public final void onResult(Object obj) {
        ((LocationResultListener) obj).onLocationResult(locationResult);
    }
}
