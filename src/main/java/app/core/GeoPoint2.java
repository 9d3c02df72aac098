/*
 * A mutable latitude and longitude pair that compares by exact double equality and prints both
 * coordinates.
 */
package app.core;

public class GeoPoint2 {
    public double latitude;
    public double longitude;



    public GeoPoint2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, rather than instanceof, means a subclass instance never equals a
        // GeoPoint2.
        if (obj.getClass() != GeoPoint2.class) {
            return false;
        }
        // With double ==, a point holding NaN never equals anything, and 0.0 equals -0.0.
        return this.latitude == ((GeoPoint2) obj).latitude && this.longitude == ((GeoPoint2) obj).longitude;
    }


    @Override
    public String toString() {
        return "GeoPoint: Latitude: " + this.latitude + ", Longitude: " + this.longitude;
    }

}
