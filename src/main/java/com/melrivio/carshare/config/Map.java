/*
 * Holds the map settings of the configuration: a starting center given by latitude and longitude,
 * zoom levels and a clustering switch, all read by Gson from the named JSON keys. All fields are
 * boxed, so each may be null if its key is missing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Map {

    /**
     * zoom is a Double while inTripZoom and selectedZoom are Integer; Gson rejects a fractional
     * JSON number such as 15.5 for the Integer fields but accepts 15 or 15.0.
     */
    @Expose
    @SerializedName("zoom")
    public Double zoom;
    @Expose
    @SerializedName("latitude")
    public Double latitude;
    @Expose
    @SerializedName("longitude")
    public Double longitude;
    @Expose
    @SerializedName("inTripZoom")
    public Integer inTripZoom;
    @Expose
    @SerializedName("selectedZoom")
    public Integer selectedZoom;
    @Expose
    @SerializedName("clustering")
    public Boolean clustering;

    public Boolean getClustering() {
        return clustering;
    }

    public Integer getInTripZoom() {
        return inTripZoom;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getSelectedZoom() {
        return selectedZoom;
    }

    public Double getZoom() {
        return zoom;
    }

    public void setClustering(Boolean clustering) {
        this.clustering = clustering;
    }

    public void setInTripZoom(Integer inTripZoom) {
        this.inTripZoom = inTripZoom;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSelectedZoom(Integer selectedZoom) {
        this.selectedZoom = selectedZoom;
    }

    public void setZoom(Double zoom) {
        this.zoom = zoom;
    }
}
