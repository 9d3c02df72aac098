/*
 * Holds the Mapbox access token, map style and geocoding base URL from the configuration as plain
 * strings mapped by Gson. Each is null when its key is absent, and no format is checked here.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mapbox {

    @Expose
    @SerializedName("accessToken")
    public String accessToken;
    @Expose
    @SerializedName("style")
    public String style;
    @Expose
    @SerializedName("geocodingBaseUrl")
    public String geocodingBaseUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getGeocodingBaseUrl() {
        return geocodingBaseUrl;
    }

    public String getStyle() {
        return style;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
