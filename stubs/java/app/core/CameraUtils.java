package app.core;

/**
 * Compile-only stand-in for the camera position converter of the Baidu map SDK (not served), used
 * only by the unreached Baidu map chain of app.core (called by MapEventHandler). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class CameraUtils {
  public static CameraPosition toCameraPosition(ViewportState state) {
    return new CameraPosition(new GeoCoordinate(), state == null ? 0 : state.a);
  }
}
