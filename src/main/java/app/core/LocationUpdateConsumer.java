/*
 * Feeds Boolean location-availability events from an RxJava stream into a MapController, storing
 * the flag and updating the user marker and recentering to match.
 */
package app.core;

import io.reactivex.functions.Consumer;

public class LocationUpdateConsumer implements Consumer {
    public final MapController controller;

    public LocationUpdateConsumer(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Boolean available = (Boolean) obj;
        (new Object[1])[0] = available;
        this.controller.locationAvailable = available.booleanValue();
        // The marker is drawn only when the flag is true and a position is known; in every other
        // case the marker is cleared with null and recentering gets false.
        if (this.controller.locationAvailable && MapController.getUserPosition(this.controller) != null) {
            this.controller.mapFragment.markerLayers.showUserPosition(MapController.getUserPosition(this.controller));
            this.controller.refreshRecenter();
            return;
        }
        this.controller.mapFragment.markerLayers.showUserPosition((GeoCoordinate) null);
        this.controller.recenterForState(false);
    }
}
