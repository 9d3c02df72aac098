/*
 * Serializable record of a date, address, radius and coordinate; a new item starts at the current
 * time with radius 0, an empty address and a default LatLng.
 */
package app.core;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.Serializable;

import org.joda.time.DateTime;

public class SatItem implements Serializable {

  public DateTime date;
  public String address;
  public int radius;
  public LatLng latlng;

  public SatItem() {
    this.radius = 0;
    this.date = DateTime.now();
    this.address = "";
    this.latlng = new LatLng();
  }

  public void setDate(final DateTime date) {
    this.date = date;
  }

  @Override
  public String toString() {
    return "SATItem{" +
        "date=" + date +
        ", address='" + address + '\'' +
        ", radius=" + radius +
        ", latlng=" + latlng +
        '}';
  }
}
