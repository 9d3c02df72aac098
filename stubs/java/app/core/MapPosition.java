package app.core;

/**
 * Compile-only stand-in for the LatLng of marker overlays of the Baidu map SDK (not served), used
 * only by the unreached Baidu map chain of app.core (ViewHolderState.position,
 * MarkerOverlayOptions.position). Members are the ones those files call; nothing in the app
 * reaches it.
 */
public class MapPosition {
  public final double latitude;
  public final double longitude;

  public MapPosition(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
