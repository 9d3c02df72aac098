package app.core;

/**
 * Compile-only stand-in for LatLngBounds of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (built by MapViewAdapter, read by MapViewState). Members
 * are the ones those files call; nothing in the app reaches it.
 */
public class GeoRect {
  public final GeoPoint northWest;
  public final GeoPoint southEast;

  public GeoRect(GeoPoint northWest, GeoPoint southEast) {
    this.northWest = northWest;
    this.southEast = southEast;
  }

  public GeoPoint getCenter() {
    return new GeoPoint((northWest.latitude + southEast.latitude) / 2, (northWest.longitude + southEast.longitude) / 2);
  }

  /** Grows a box around the points included. */
  public static class Builder {
    public double north = -90;
    public double south = 90;
    public double east = -180;
    public double west = 180;

    public Builder include(GeoPoint point) {
      north = Math.max(north, point.latitude);
      south = Math.min(south, point.latitude);
      east = Math.max(east, point.longitude);
      west = Math.min(west, point.longitude);
      return this;
    }

    public GeoRect build() {
      return new GeoRect(new GeoPoint(north, west), new GeoPoint(south, east));
    }
  }
}
