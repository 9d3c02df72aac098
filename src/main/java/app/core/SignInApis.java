/*
 * Holds the client keys and builders for two client APIs, all created once when the class loads.
 * Static initializers run in textual order, so each static block runs after the fields declared
 * above it have been assigned, and its null checks see those values. The profile and email Scope
 * objects are built but not kept.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public final class SignInApis {

    public static Api.ClientKey<GoogleClient> CLIENT_KEY = new Api.ClientKey<GoogleClient>();
    public static final Api.ClientBuilder<GoogleClient, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
        Api.ClientKey<GoogleClient> clientKey = CLIENT_KEY;
        Asserts.checkNotNull((Object) CLIENT_BUILDER, (Object) "Cannot construct an Api with a null ClientBuilder");
        Asserts.checkNotNull((Object) clientKey, (Object) "Cannot construct an Api with a null ClientKey");

    }

    public static Api.ClientKey<GoogleClient> SECOND_CLIENT_KEY = new Api.ClientKey<GoogleClient>();
    public static Api.ClientBuilder<GoogleClient, Object> SECOND_CLIENT_BUILDER = new UnsupportedClientFactory();

    static {
        Api.ClientBuilder<GoogleClient, Object> clientBuilder = SECOND_CLIENT_BUILDER;
        Api.ClientKey<GoogleClient> clientKey = SECOND_CLIENT_KEY;
        Asserts.checkNotNull((Object) clientBuilder, (Object) "Cannot construct an Api with a null ClientBuilder");
        Asserts.checkNotNull((Object) clientKey, (Object) "Cannot construct an Api with a null ClientKey");
    }
}
