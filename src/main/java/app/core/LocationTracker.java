/*
 * Keeps one map from request keys to tracked items and another from tracked items to listener
 * lists, and hands each location to the listeners of the item that produced it.
 */
package app.core;

import android.content.Context;
import android.location.Location;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class LocationTracker implements Tracker, TrackedItem.Listener {

    public final Context context;
    public HashMap<LocationRequestKey, TrackedItem> requestsByKey;
    public HashMap<TrackedItem, List<LocationUpdateListener>> listenersByProvider;
    public Location lastLocation;
    public File cacheFile;
    public boolean running;

    public LocationTracker(Context context) {
        this.context = context;
        requestsByKey = new HashMap<>();
        listenersByProvider = new HashMap<>();
        new LocationServiceClient(context, null);
    }

    /**
     * Lookup uses HashMap, so the item's equals and hashCode decide the match. An item with no
     * list gets no calls, and listeners run in list order on the caller's thread.
     */
    public void dispatchLocation(TrackedItem item, Location location) {
        List<LocationUpdateListener> listeners = listenersByProvider.get(item);
        if (listeners != null) {
            for (LocationUpdateListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }
}
