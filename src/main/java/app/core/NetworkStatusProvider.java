package app.core;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A way of watching the device's connectivity.
 */
public interface NetworkStatusProvider {
    Observable<ConnectivityState> observeNetwork(Context context);
}
