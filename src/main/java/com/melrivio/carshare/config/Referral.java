/*
 * Holds the referral feature section: an enabled flag and an app download URL string, both read by
 * Gson and both null when their keys are missing; the URL is not checked for format.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Referral {

    @Expose
    @SerializedName("appDownloadUrl")
    public String appDownloadUrl;
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }


    public Boolean getEnabled() {
        return enabled;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
