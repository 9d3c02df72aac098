package app.core;

/**
 * Called with the map once it can be used.
 */
public interface MapReadyListener {
  void onMapReady(BaseMapView mapView);
}
