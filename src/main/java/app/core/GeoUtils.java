package app.core;

import com.google.android.gms.maps.model.LatLng;

/**
 * Great-circle distances on a sphere of the earth's mean radius.
 */
public final class GeoUtils {

  public static final double EARTH_RADIUS = 6371009;

  private GeoUtils() {
  }

  /**
   * Haversine distance in metres.
   */
  public static double computeDistance(LatLng from, LatLng to) {
    double lat1 = Math.toRadians(from.latitude);
    double lat2 = Math.toRadians(to.latitude);
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(to.longitude - from.longitude);
    double h = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
  }
}
