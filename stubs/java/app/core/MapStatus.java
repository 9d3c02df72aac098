package app.core;

import android.graphics.Point;

/**
 * Compile-only stand-in for the public map status of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (MapOverlayManager.getMapStatus). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public class MapStatus extends MapUtils {
  public MapStatus(float rotation, GeoPoint target, float overlook, float zoom, Point targetScreen, Object bound) {
    super(rotation, target, overlook, zoom, targetScreen, bound);
  }

  public static MapStatus fromMapViewState(ViewportState state) {
    return null;
  }

  public ViewportState toViewport(ViewportState current) {
    return current;
  }
}
