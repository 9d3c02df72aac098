package app.core;

public class LocationUpdateConsumer implements ValueConsumer {
    public final MapController controller;

    public LocationUpdateConsumer(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // obj must be a Boolean; null throws NullPointerException when unboxed below.
        Boolean available = (Boolean) obj;
        (new Object[1])[0] = available;
        this.controller.locationAvailable = available.booleanValue();
        // The user marker is shown only when location is available and known; otherwise it is
        // cleared and recenterForState gets false.
        if (this.controller.locationAvailable && MapController.getUserLocation(this.controller) != null) {
            this.controller.mapFragment.locationOverlay.setUserLocation(MapController.getUserLocation(this.controller));
            this.controller.refreshRecenter();
            return;
        }
        this.controller.mapFragment.locationOverlay.setUserLocation((MapPosition) null);
        this.controller.recenterForState(false);
    }
}
