/*
 * Holds a latitude and longitude, either copied from a network SwgPosition or given directly, with
 * value equality over both coordinates.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgPosition;

import java.util.Objects;

public class VlgPosition {
    public Double lat = null;
    public Double lon = null;

    public VlgPosition(SwgPosition position) {
        this.lat = position.getLat();
        this.lon = position.getLon();
    }

    public VlgPosition(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgPosition.class != o.getClass()) {
            return false;
        }
        VlgPosition vlgPosition = (VlgPosition) o;
        // The boxed Doubles are compared with Double.equals, so 0.0 and -0.0 are not equal while
        // two NaN values are.
        return Objects.equals(this.lat, vlgPosition.lat) && Objects.equals(this.lon, vlgPosition.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.lat, this.lon});
    }

    @Override
    public String toString() {
        // Applies the same four-space indentation of later lines as the other models'
        // toIndentedString, written inline here; a null coordinate prints as null.
        return new StringBuilder().append("class VlgPosition {\n").append("    lat: ").append(this.lat == null ? "null" : this.lat.toString().replace("\n", "\n    ")).append("\n").append("    lon: ").append(this.lon == null ? "null" : this.lon.toString().replace("\n", "\n    ")).append("\n").append("}").toString();
    }
}
