package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class to represent a single geographical location as a latitude and
 * longitude pair.
 */
public final class GeoPoint implements Parcelable {
  public static final Creator<GeoPoint> CREATOR = new GeoPointCreator();

  /**
   * The latitude portion of the GeoPoint, scaled by 1E6. (Degrees * 1E6).
   */
  public final double latitudeE6;

  /**
   * The longitude portion of the GeoPoint, scaled by 1E6. (Degrees * 1E6).
   */
  public final double longitudeE6;

  public final double latitude;

  public final double longitude;

  /**
   * Constructs a new GeoPoint having the given latitude and longitude.
   * NaN or infinite coordinates give a point with all values set to 0.
   *
   * @param latitude  the latitude  coordinate
   * @param longitude the longitude coordinate
   */
  public GeoPoint( double latitude, double longitude) {
    if (Double.isNaN(latitude) || Double.isNaN(longitude) || Double.isInfinite(longitude) || Double.isInfinite(latitude)) {
      this.latitudeE6 = 0;
      this.longitudeE6 = 0;
      this.latitude = 0;
      this.longitude = 0;
      return;
    }
    // Scaled values are degrees times 1E6, e.g. 48.8566 gives about 48856600.
    double latitudeE6 = latitude * 1E6;
    double longitudeE6 = longitude * 1E6;
    this.latitudeE6 = latitudeE6;
    this.longitudeE6 = longitudeE6;
    // Plain degrees are derived back from the scaled values, so floating-point rounding can make
    // them differ slightly from the inputs.
    this.latitude = latitudeE6 / 1E6;
    this.longitude = longitudeE6 / 1E6;
  }

  /**
   * Reads the four doubles in the order writeToParcel writes them, so both methods must change
   * together.
   */
  public GeoPoint(Parcel in) {
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
    this.latitudeE6 = in.readDouble();
    this.longitudeE6 = in.readDouble();
  }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
      return "latitude: " + this.latitude
          + ", longitude: " + this.longitude;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeDouble(this.latitudeE6);
        out.writeDouble(this.longitudeE6);
    }
}
