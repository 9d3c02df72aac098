package com.melrivio.carshare.config;

import app.core.eo0;
import app.core.go0;

/**
 * forceInstall and minBuildNumber are boxed and start null. Branching on or comparing an unset
 * value unboxes it and throws NullPointerException, so check for null first.
 */
public class Android {

    @eo0
    @go0("bundleId")
    public String bundleId;
    @eo0
    @go0("currentVersion")
    public String currentVersion;
    @eo0
    @go0("forceInstall")
    public Boolean forceInstall;
    @eo0
    @go0("minBuildNumber")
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
