package app.core;

/**
 * Compile-only stand-in for an overlay on the map of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (iterated by MapEventHandler). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public class MapOverlay {
  public String id;
}
