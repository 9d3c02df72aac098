package com.melrivio.carshare.analytics;

import app.core.eo0;
import app.core.go0;

/**
 * Public field with a getter and setter that read and replace the same key.
 */
public class Segment {

    @eo0
    @go0("androidApiKey")
    public String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
