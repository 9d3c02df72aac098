/*
 * Holds a latitude and longitude together with a flag telling whether any coordinates were
 * supplied. The no-argument constructor gives an empty location; the other two mark it non-empty.
 */
package com.melrivio.carshare.sdk.model.vlg;

import android.location.Location;

import java.util.Objects;

public class VlgLocation {
    /**
     * True only after the no-argument constructor. The other constructors set it false even when
     * they are given null coordinates.
     */
    public Boolean isEmpty = true;
    public Double lat = null;
    public Double lon = null;

    public VlgLocation() {

    }

    public VlgLocation(Location location) {
        this.isEmpty = false;
        this.lat = Double.valueOf(location.getLatitude());
        this.lon = Double.valueOf(location.getLongitude());
    }

    public VlgLocation(Double lat, Double lon) {
        this.isEmpty = false;
        this.lat = lat;
        this.lon = lon;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgLocation.class != o.getClass()) {
            return false;
        }
        VlgLocation vlgLocation = (VlgLocation) o;
        // isEmpty takes part in equality, so new VlgLocation() and new VlgLocation(null, null) are
        // not equal although both have null coordinates.
        return Objects.equals(this.isEmpty, vlgLocation.isEmpty) && Objects.equals(this.lat, vlgLocation.lat) && Objects.equals(this.lon, vlgLocation.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.isEmpty, this.lat, this.lon});
    }

    @Override
    public String toString() {
        return new StringBuilder().append("class VlgLocation {\n").append("    isEmpty: ").append(toIndentedString(this.isEmpty)).append("\n").append("    lat: ").append(toIndentedString(this.lat)).append("\n").append("    lon: ").append(toIndentedString(this.lon)).append("\n").append("}").toString();
    }
}
