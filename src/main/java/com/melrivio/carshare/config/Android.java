/*
 * Holds the "android" section of the configuration JSON as four fields that Gson fills by their
 * serialized names, with plain getters and setters. The fields use boxed types, so a key missing
 * from the JSON leaves the field null instead of false or 0.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Android {

    @Expose
    @SerializedName("bundleId")
    public String bundleId;
    @Expose
    @SerializedName("currentVersion")
    public String currentVersion;
    @Expose
    @SerializedName("forceInstall")
    public Boolean forceInstall;
    /**
     * A null here needs checking before it is unboxed to int, or the unboxing throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("minBuildNumber")
    public Integer minBuildNumber;

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public Boolean getForceInstall() {
        return forceInstall;
    }

    public void setForceInstall(Boolean forceInstall) {
        this.forceInstall = forceInstall;
    }

    public Integer getMinBuildNumber() {
        return minBuildNumber;
    }

    public void setMinBuildNumber(Integer minBuildNumber) {
        this.minBuildNumber = minBuildNumber;
    }

}
