/*
 * Carries the Google and Firebase identifiers of the app configuration as strings, each read by
 * Gson from the JSON key named in its SerializedName annotation. No value is checked or parsed
 * here; a missing key leaves the field null, and the getters return whatever Gson or the setters
 * last stored.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Google {

    @Expose
    @SerializedName("apiKey")
    public String apiKey;
    @Expose
    @SerializedName("appId")
    public String appId;
    @Expose
    @SerializedName("crashApiKey")
    public String crashApiKey;
    /**
     * Kept as a plain String; nothing here checks that it forms a valid URL, so a malformed value
     * passes through unchanged to whatever reads it.
     */
    @Expose
    @SerializedName("firebaseDatabaseUrl")
    public String firebaseDatabaseUrl;
    @Expose
    @SerializedName("gaTrackingId")
    public String gaTrackingId;
    /**
     * Stored as text even if the JSON gives digits, since Gson reads a JSON number into a String
     * field as its text form.
     */
    @Expose
    @SerializedName("gcmSenderId")
    public String gcmSenderId;
    @Expose
    @SerializedName("webClientId")
    public String webClientId;


    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getCrashApiKey() {
        return crashApiKey;
    }

    public String getFirebaseDatabaseUrl() {
        return firebaseDatabaseUrl;
    }

    public String getGaTrackingId() {
        return gaTrackingId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getWebClientId() {
        return webClientId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCrashApiKey(String crashApiKey) {
        this.crashApiKey = crashApiKey;
    }

    public void setFirebaseDatabaseUrl(String firebaseDatabaseUrl) {
        this.firebaseDatabaseUrl = firebaseDatabaseUrl;
    }

    public void setGaTrackingId(String gaTrackingId) {
        this.gaTrackingId = gaTrackingId;
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public void setWebClientId(String webClientId) {
        this.webClientId = webClientId;
    }
}
