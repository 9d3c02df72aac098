/*
 * Holds an API key that Gson maps to and from the JSON field androidApiKey, with plain getter and
 * setter.
 */
package com.melrivio.carshare.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Segment {

    @Expose
    @SerializedName("androidApiKey")
    public String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
