package app.core;

/**
 * Compile-only stand-in for the map preset base of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (fields set by MapDefaults). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public class MapDefaultsBase {
  public int minZoom;
  public String name;
  public int maxZoom;
}
