package app.core;

/**
 * Compile-only stand-in for Marker of the Baidu map SDK (not served), used only by the unreached
 * Baidu map chain of app.core (dragged by MapEventHandler). Members are the ones those files call;
 * nothing in the app reaches it.
 */
public class MarkerOverlay extends Overlay {
  public boolean draggable;
  public GeoCoordinate position;

  public void setPosition(GeoCoordinate position) {
    this.position = position;
  }
}
