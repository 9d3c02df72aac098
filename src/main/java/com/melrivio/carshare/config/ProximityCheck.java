/*
 * Holds the proximityCheck feature section with two boxed flags, enabled and mandatory, read by
 * Gson; the two are stored independently, so nothing here stops mandatory being true while enabled
 * is false or null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProximityCheck {
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    @Expose
    @SerializedName("mandatory")
    public Boolean mandatory;

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }
}
