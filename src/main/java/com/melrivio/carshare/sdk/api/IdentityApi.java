package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgApiToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth 2.0 token endpoint. All three calls post form-encoded fields to ".", which is the base URL
 * itself, so that base must end with a slash.
 */
public interface IdentityApi {

    /**
     * Provision a access token to be able to call the remainding API&#39;s
     * 
     * @param scope Requested scopes (required)
     * @param clientId Value used to identify the client application (required)
     * @param clientSecret Password of the client application (required)
     * @param grantType Describe the OAuth 2.0 flow to be used (required)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getGuestToken(@Field("scope") String scope, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType
    );

    /**
     * Provision a access token to be able to call the remainding API&#39;s
     * 
     * @param username User identifier (required)
     * @param password User password (required)
     * @param scope Requested scopes (required)
     * @param clientId Value used to identify the client application (required)
     * @param clientSecret Password of the client application (required)
     * @param grantType Describe the OAuth 2.0 flow to be used (required)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getNewAccessToken(@Field("username") String username, @Field("password") String password, @Field("scope") String scope, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType
    );

    /**
     * Provision a access token to be able to call the remainding API&#39;s
     * 
     * @param refreshToken The refresh token obtained after a successful authentication (required)
     * @param clientId The value used to identify the client application (required)
     * @param clientSecret The password of the client application (required)
     * @param grantType Describe the OAuth 2.0 flow to be used (required)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getRefreshAccessToken(@Field("refresh_token") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType
    );

}
