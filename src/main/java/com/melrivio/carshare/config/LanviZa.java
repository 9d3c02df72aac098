/*
 * Holds the enabled switch and API key of the LanviZa section of the configuration, both mapped by
 * Gson; either is null when its key is missing from the JSON.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanviZa {

    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    @Expose
    @SerializedName("apiKey")
    public String apiKey;

    public String getApiKey() {
        return apiKey;
    }


    public Boolean getEnabled() {
        return enabled;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
