package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

/**
 * The device's connectivity at one moment: whether a network is connected, and its type.
 */
public class ConnectivityState {
    public final boolean available;
    public final int type;

    public ConnectivityState(boolean available, int type) {
        this.available = available;
        this.type = type;
    }

    public static ConnectivityState fromContext(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return new ConnectivityState(false, -1);
        }
        return new ConnectivityState(info.isConnected(), info.getType());
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectivityState)) {
            return false;
        }
        ConnectivityState other = (ConnectivityState) o;
        return available == other.available && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(available, type);
    }
}
