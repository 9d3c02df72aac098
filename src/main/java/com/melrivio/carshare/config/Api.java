/*
 * Holds the "api" section of the configuration JSON: two matching groups of key, base URL, client
 * id, client secret and scope, one anonymous and one secure, plus an identity base URL and a
 * version string. Gson fills every field by its serialized name when BuildConfigurationUtils reads
 * the configuration, and the getters and setters only pass the fields through. Any key absent from
 * the JSON leaves its field null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Api {

    /**
     * The five anonymous* fields form one group, and the five secure* fields at the end mirror
     * them key for key. A change to one group's shape usually belongs in the other too.
     */
    @Expose
    @SerializedName("anonymousApiKey")
    public String anonymousApiKey;
    @Expose
    @SerializedName("anonymousBaseUrl")
    public String anonymousBaseUrl;
    @Expose
    @SerializedName("anonymousClientId")
    public String anonymousClientId;
    @Expose
    @SerializedName("anonymousClientSecret")
    public String anonymousClientSecret;
    @Expose
    @SerializedName("anonymousScope")
    public String anonymousScope;
    /**
     * Stands alone and has no anonymous or secure partner.
     */
    @Expose
    @SerializedName("identityBaseUrl")
    public String identityBaseUrl;
    @Expose
    @SerializedName("secureApiKey")
    public String secureApiKey;
    @Expose
    @SerializedName("secureBaseUrl")
    public String secureBaseUrl;
    @Expose
    @SerializedName("secureClientId")
    public String secureClientId;
    @Expose
    @SerializedName("secureClientSecret")
    public String secureClientSecret;
    @Expose
    @SerializedName("secureScope")
    public String secureScope;
    /**
     * This is the api section's own version, kept apart from Configuration.version at the top
     * level of the JSON.
     */
    @Expose
    @SerializedName("version")
    public String version;

    /**
     * Every getter returns the field as stored, with no defaulting, so callers see null for keys
     * the JSON lacks.
     */
    public String getAnonymousApiKey() {
        return anonymousApiKey;
    }

    public void setAnonymousApiKey(String anonymousApiKey) {
        this.anonymousApiKey = anonymousApiKey;
    }

    public String getAnonymousBaseUrl() {
        return anonymousBaseUrl;
    }

    public void setAnonymousBaseUrl(String anonymousBaseUrl) {
        this.anonymousBaseUrl = anonymousBaseUrl;
    }

    public String getAnonymousClientId() {
        return anonymousClientId;
    }

    public void setAnonymousClientId(String anonymousClientId) {
        this.anonymousClientId = anonymousClientId;
    }

    public String getAnonymousClientSecret() {
        return anonymousClientSecret;
    }

    public void setAnonymousClientSecret(String anonymousClientSecret) {
        this.anonymousClientSecret = anonymousClientSecret;
    }

    public String getAnonymousScope() {
        return anonymousScope;
    }

    public void setAnonymousScope(String anonymousScope) {
        this.anonymousScope = anonymousScope;
    }

    public String getIdentityBaseUrl() {
        return identityBaseUrl;
    }

    public void setIdentityBaseUrl(String identityBaseUrl) {
        this.identityBaseUrl = identityBaseUrl;
    }

    public String getSecureApiKey() {
        return secureApiKey;
    }

    public void setSecureApiKey(String secureApiKey) {
        this.secureApiKey = secureApiKey;
    }

    public String getSecureBaseUrl() {
        return secureBaseUrl;
    }

    public void setSecureBaseUrl(String secureBaseUrl) {
        this.secureBaseUrl = secureBaseUrl;
    }

    public String getSecureClientId() {
        return secureClientId;
    }

    public void setSecureClientId(String secureClientId) {
        this.secureClientId = secureClientId;
    }

    public String getSecureClientSecret() {
        return secureClientSecret;
    }

    public void setSecureClientSecret(String secureClientSecret) {
        this.secureClientSecret = secureClientSecret;
    }

    public String getSecureScope() {
        return secureScope;
    }

    public void setSecureScope(String secureScope) {
        this.secureScope = secureScope;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
