/*
 * Describes the iOS app release in the configuration: the current version and bundle id as strings
 * and a forceInstall flag. Because forceInstall is a boxed Boolean, a missing key gives null,
 * which is neither true nor false, so callers that unbox it must check for null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ios {

    @Expose
    @SerializedName("currentVersion")
    public String currentVersion;
    @Expose
    @SerializedName("forceInstall")
    public Boolean forceInstall;
    @Expose
    @SerializedName("bundleId")
    public String bundleId;

    public String getBundleId() {
        return bundleId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public Boolean getForceInstall() {
        return forceInstall;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setForceInstall(Boolean forceInstall) {
        this.forceInstall = forceInstall;
    }
}
