package app.core;

/**
 * Compile-only stand-in for a pending map status update of the Baidu map SDK (not served), used
 * only by the unreached Baidu map chain of app.core (applied by MapOverlayManager.applyMapUpdate).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class MapUpdate {
  public MapStatus resolveState(Projection2 control, MapStatus current) {
    return current;
  }
}
