package com.melrivio.carshare.config;

import app.core.eo0;
import app.core.go0;

/**
 * Holds two parallel client setups, anonymous and secure, each with API key, base URL, client id,
 * client secret and scope. It also holds an identity base URL and a version. Every field is a
 * String and starts null.
 */
public class Api {

    /**
     * The anonymous and secure values are separate fields, and nothing here falls back from one
     * set to the other.
     */
    @eo0
    @go0("anonymousApiKey")
    public String anonymousApiKey;
    @eo0
    @go0("anonymousBaseUrl")
    public String anonymousBaseUrl;
    @eo0
    @go0("anonymousClientId")
    public String anonymousClientId;
    @eo0
    @go0("anonymousClientSecret")
    public String anonymousClientSecret;
    @eo0
    @go0("anonymousScope")
    public String anonymousScope;
    @eo0
    @go0("identityBaseUrl")
    public String identityBaseUrl;
    @eo0
    @go0("secureApiKey")
    public String secureApiKey;
    @eo0
    @go0("secureBaseUrl")
    public String secureBaseUrl;
    @eo0
    @go0("secureClientId")
    public String secureClientId;
    @eo0
    @go0("secureClientSecret")
    public String secureClientSecret;
    @eo0
    @go0("secureScope")
    public String secureScope;
    @eo0
    @go0("version")
    public String version;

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
