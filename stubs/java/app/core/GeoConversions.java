package app.core;

/**
 * Compile-only stand-in for the coordinate converters (CoordUtil) of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (plain copies, no projection).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class GeoConversions {
  public static GeoCoordinate toLatLngPoint(GeoPoint2 point) {
    return toLatLng(point.latitude, point.longitude);
  }

  public static GeoCoordinate toLatLng(double latitude, double longitude) {
    GeoCoordinate coordinate = new GeoCoordinate();
    coordinate.latitude = latitude;
    coordinate.longitude = longitude;
    return coordinate;
  }

  public static GeoPoint2 toGeoPoint2(GeoPoint point) {
    return new GeoPoint2(point.latitude, point.longitude);
  }

  public static GeoPoint toGeoPoint(GeoPoint2 point) {
    return new GeoPoint(point.latitude, point.longitude);
  }
}
