/*
 * Holds the Facebook section of the app configuration, filled by Gson from the JSON keys named in
 * each SerializedName annotation. Every field is a boxed type, so a key absent from the JSON
 * leaves its field null and the matching getter returns null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Facebook {

    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    @Expose
    @SerializedName("facebook_app_id")
    public String facebookAppId;
    @Expose
    @SerializedName("fb_login_protocol_scheme")
    public String fbLoginProtocolScheme;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public String getFbLoginProtocolScheme() {
        return fbLoginProtocolScheme;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public void setFbLoginProtocolScheme(String fbLoginProtocolScheme) {
        this.fbLoginProtocolScheme = fbLoginProtocolScheme;
    }
}
