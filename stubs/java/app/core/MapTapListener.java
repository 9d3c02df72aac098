package app.core;

/**
 * Compile-only stand-in for the map tap listener of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (called by MapEventHandler). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public interface MapTapListener {
  void onMapTap(MapPosition position);
}
