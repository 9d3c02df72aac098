/*
 * Holds a latitude and longitude in degrees, computes the great-circle distance to another point,
 * and travels through a Parcel as two doubles. equals and hashCode both work on the exact bit
 * patterns of the two doubles, so equal coordinates always hash the same.
 */
package app.core;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoCoordinate implements Parcelable {

  public double latitude;
  public double longitude;

  public GeoCoordinate() {
    this.latitude = 0;
    this.longitude = 0;
  }

  /**
   * Haversine formula: a is the squared half-chord and c the central angle in radians, and the
   * result scales c by the factor stored under "metres". Identical points give a = 0 and a
   * distance of 0.
   */
  public double distanceTo(final GeoCoordinate geoCoordinate) {
    final double earthRadius = GeoMath.UNIT_FACTORS.get("metres");
    final double latDistance = GeoMath.degreesToRadians(geoCoordinate.latitude - this.latitude);
    final double lonDistance = GeoMath.degreesToRadians(geoCoordinate.longitude - this.longitude);
    final double sinLat = pow(sin(latDistance / 2), 2);
    final double sinLong = pow(sin(lonDistance / 2), 2);
    final double a = sinLat + (sinLong * cos(GeoMath.degreesToRadians(this.latitude)) * cos(GeoMath.degreesToRadians(geoCoordinate.latitude)));
    final double c = 2 * atan2(sqrt(a), sqrt(1 - a));
    return earthRadius * c;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof GeoCoordinate)) return false;
    final GeoCoordinate that = (GeoCoordinate) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. hashCode uses the
    // same bit patterns, so the two methods stay consistent.
    return Double.compare(that.longitude, longitude) == 0
        && Double.compare(that.latitude, latitude) == 0;
  }

  @Override
  public int hashCode() {
    final long temp_latitude = Double.doubleToLongBits(latitude);
    final long temp_longitude = Double.doubleToLongBits(longitude);
    return (int) (temp_latitude ^ (temp_latitude >>> 32)) * 31
        + (int) (temp_longitude ^ (temp_longitude >>> 32));
  }

  @Override
  public String toString() {
    return "VLGLatLng{"
        + "latitude=" + latitude
        + ", longitude=" + longitude
        + '}';
  }

  public static final Creator<GeoCoordinate> CREATOR = new Creator() {
    public GeoCoordinate createFromParcel(Parcel source) {
      return new GeoCoordinate(source);
    }

    public GeoCoordinate[] newArray(int size) {
      return new GeoCoordinate[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor, which reads latitude first and longitude
    // second.
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
  }


  public GeoCoordinate(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public GeoCoordinate(Parcel in) {
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
  }
}
