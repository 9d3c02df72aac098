package app.core;

/**
 * Compile-only stand-in for the listener registry of the Baidu adapter of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core
 * (MapViewAdapter.createDispatcher). Members are the ones those files call; nothing in the app
 * reaches it.
 */
public class MapDispatcher extends ComponentRegistry {
  public final MapOverlayManager map;

  public MapDispatcher(MapOverlayManager map) {
    this.map = map;
  }
}
