package app.core;

import android.graphics.Point;
import com.baidu.mapapi.map.MapView;

/**
 * Compile-only stand-in for Projection of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (MapOverlayManager.projection). Members are the ones those
 * files call; nothing in the app reaches it.
 */
public class MapProjection {
  public final MapView mapView;

  public MapProjection(MapView mapView) {
    this.mapView = mapView;
  }

  public Point toScreenLocation(GeoCoordinate point) {
    return new Point();
  }

  public GeoCoordinate fromScreenLocation(Point point) {
    return new GeoCoordinate();
  }
}
