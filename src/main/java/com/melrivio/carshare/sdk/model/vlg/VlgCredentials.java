package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import org.joda.time.DateTime;

import app.core.Credentials;

/**
 * An account's OAuth tokens. Two credentials are equal when login and grant type match.
 */
public class VlgCredentials {

    /**
     * OAuth 2.0 grant types in RFC 6749 order: MelrivioAuthClient picks by ordinal (2 customer,
     * 3 guest).
     */
    public enum GRANTTYPE {
        AuthorizationCode, Implicit, Password, ClientCredentials
    }

    public String login;
    public GRANTTYPE grantType;
    public String accesstoken;
    public String refreshToken;
    public DateTime tokenvalidity;

    public VlgCredentials(String login, GRANTTYPE grantType, int expiresIn, String accesstoken, String refreshToken) {
        this.login = login;
        this.grantType = grantType;
        this.accesstoken = accesstoken;
        this.refreshToken = refreshToken;
        this.tokenvalidity = DateTime.now().plusSeconds(expiresIn);
    }

    /**
     * From a stored row: the grant type is kept as its name and the validity as ISO text.
     */
    public VlgCredentials(Credentials credentials) {
        this.login = credentials.getLogin();
        this.grantType = GRANTTYPE.valueOf(credentials.getGrantType());
        this.accesstoken = credentials.getAccessToken();
        this.refreshToken = credentials.getRefreshToken();
        this.tokenvalidity = credentials.getTokenValidity() == null ? DateTime.now() : DateTime.parse(credentials.getTokenValidity());
    }

    /**
     * Takes new tokens; the validity becomes now plus expiresIn seconds.
     */
    public void update(String accesstoken, String refreshToken, Integer expiresIn) {
        this.accesstoken = accesstoken;
        this.refreshToken = refreshToken;
        this.tokenvalidity = DateTime.now().plusSeconds(expiresIn == null ? 0 : expiresIn);
    }

    public String getLogin() {
        return login;
    }

    public GRANTTYPE getGrantType() {
        return grantType;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public DateTime getTokenvalidity() {
        return tokenvalidity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgCredentials.class != o.getClass()) {
            return false;
        }
        VlgCredentials that = (VlgCredentials) o;
        return Objects.equals(login, that.login) && grantType == that.grantType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(login, grantType);
    }
}
