package app.core;

import android.graphics.Point;

/**
 * Compile-only stand-in for the map status (rotation, target, overlook, zoom) of the Baidu map SDK
 * (not served), used only by the unreached Baidu map chain of app.core (built by MapViewState).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class MapUtils {
  public float rotation;
  public GeoPoint target;
  public float overlook;
  public float zoom;
  public Point targetScreen;
  public double targetLongitude;
  public double targetLatitude;
  public Inner innerStatus = new Inner();
  public PixelRect windowRect = new PixelRect();

  public MapUtils(float rotation, GeoPoint target, float overlook, float zoom, Point targetScreen, Object bound) {
    this.rotation = rotation;
    this.target = target;
    this.overlook = overlook;
    this.zoom = zoom;
    this.targetScreen = targetScreen;
  }

  public MapUtils(float rotation, GeoPoint target, float overlook, float zoom, Point targetScreen, double targetLongitude, double targetLatitude, Object bound) {
    this(rotation, target, overlook, zoom, targetScreen, bound);
    this.targetLongitude = targetLongitude;
    this.targetLatitude = targetLatitude;
  }

  /** The inner (native) part of a status. */
  public static class Inner {
    public PixelRect windowRect = new PixelRect();
  }
}
