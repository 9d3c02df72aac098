package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

/**
 * Stored account: one row per login, tokens as text.
 */
public class Credentials extends RealmObject {
    public String login;
    public String grantType;
    public String refreshToken;
    public String tokenValidity;
    public String accessToken;

    public Credentials() {
    }

    public Credentials(VlgCredentials credentials) {
        this.login = credentials.getLogin();
        this.grantType = credentials.getGrantType().toString();
        this.refreshToken = credentials.getRefreshToken();
        this.tokenValidity = credentials.getTokenvalidity() == null ? null : credentials.getTokenvalidity().toString();
        this.accessToken = credentials.getAccesstoken();
    }

    public String getLogin() {
        return login;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenValidity() {
        return tokenValidity;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
