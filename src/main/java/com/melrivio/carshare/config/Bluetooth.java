/*
 * Holds the "bluetooth" section of the configuration JSON as two nullable Boolean flags with
 * getters and setters.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bluetooth {

    /**
     * Null when the key is absent, so unboxing it to boolean without a check throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("canUnlock")
    public Boolean canUnlock;
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    public Boolean getCanUnlock() {
        return canUnlock;
    }

    public void setCanUnlock(Boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
