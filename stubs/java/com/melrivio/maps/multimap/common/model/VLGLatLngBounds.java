// Stand-in for com.melrivio.maps.multimap.common.model.VLGLatLngBounds of the app maker's map
// library (not served): a latitude/longitude box, with the members the app calls.
package com.melrivio.maps.multimap.common.model;

import app.core.GeoCoordinate;

import java.util.List;

public class VLGLatLngBounds {
  public final double north;
  public final double east;
  public final double south;
  public final double west;

  public VLGLatLngBounds(double north, double east, double south, double west) {
    this.north = north;
    this.east = east;
    this.south = south;
    this.west = west;
  }

  /**
   * The smallest box holding every point; null entries are skipped.
   */
  public static VLGLatLngBounds from(List<GeoCoordinate> points) {
    double north = -90, south = 90, east = -180, west = 180;
    for (GeoCoordinate p : points) {
      if (p == null) continue;
      north = Math.max(north, p.latitude);
      south = Math.min(south, p.latitude);
      east = Math.max(east, p.longitude);
      west = Math.min(west, p.longitude);
    }
    return new VLGLatLngBounds(north, east, south, west);
  }

  public GeoCoordinate getCenter() {
    return new GeoCoordinate((north + south) / 2, (east + west) / 2);
  }

  public boolean contains(GeoCoordinate p) {
    return p != null && p.latitude <= north && p.latitude >= south
        && p.longitude <= east && p.longitude >= west;
  }

  public double getSouthWestLatitude() {
    return south;
  }

  public double getSouthWestLongitude() {
    return west;
  }

  public double getNorthEastLatitude() {
    return north;
  }

  public double getNorthEastLongitude() {
    return east;
  }
}
