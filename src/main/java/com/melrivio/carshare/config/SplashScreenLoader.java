/*
 * Holds the splash screen loader settings: a Float position and a visible flag, read by Gson; both
 * are boxed and null when their keys are missing, and nothing here bounds position to a range.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplashScreenLoader {
    @Expose
    @SerializedName("position")
    public Float position;
    @Expose
    @SerializedName("visible")
    public Boolean visible;

    public Float getPosition() {
        return position;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setPosition(Float position) {
        this.position = position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
