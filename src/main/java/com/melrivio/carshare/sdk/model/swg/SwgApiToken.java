/*
 * Holds an OAuth-style token response read from JSON by Gson, whose @SerializedName keys map the
 * snake_case and hyphenated JSON names onto the public fields. Callers can fill it through the
 * chained methods, which return this, or through plain setters. The getters' names partly differ
 * from the field names. getTokenType rewrites the stored token_type the first time it capitalizes
 * it, so equals, hashCode and toString see the capitalized value afterwards. toString passes each
 * value through toIndentedString so nested values stay indented.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.Logger;

public class SwgApiToken {
  
  @SerializedName(value="access_token")
  public String access_token;
  
  @SerializedName(value="token_type")
  public String token_type;
  
  @SerializedName(value="expires_in")
  public Integer expires_in;
  
  @SerializedName(value="refresh_token")
  public String refresh_token;
  
  @SerializedName(value="refresh_expires_in")
  public Integer refresh_expires_in;
  
  /**
   * The JSON key contains hyphens, which a Java name cannot, so only this annotation links the key
   * to the field.
   */
  @SerializedName(value="not-before-policy")
  public Integer not_before_policy;
  
  @SerializedName(value="session_state")
  public String session_state;
  
  /**
   * Chained setters exist only for these four fields; the other three are set through their
   * setters or by writing the public field.
   */
  public SwgApiToken access_token(String access_token) {
    this.access_token = access_token;
    return this;
  }
  
  public SwgApiToken token_type(String token_type) {
    this.token_type = token_type;
    return this;
  }
  
  public SwgApiToken expires_in(Integer expires_in) {
    this.expires_in = expires_in;
    return this;
  }
  
  public SwgApiToken refresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
    return this;
  }
  
  public String getAccessToken() {
    return access_token;
  }
  
  public void setAccessToken(String access_token) {
    this.access_token = access_token;
  }
  
  /**
   * Requires a non-null, non-empty token_type, since charAt(0) is read without a guard. When the
   * first character is not upper case, it uppercases that one character and stores the result
   * back. For example, "bearer" becomes "Bearer", and later calls return it unchanged.
   */
  public String getTokenType() {
    if (!Character.isUpperCase(token_type.charAt(0))) { // capitalize the first letter of the token type
      token_type = Character.toString(token_type.charAt(0)).toUpperCase() + token_type.substring(1);
    }
    return token_type;
  }
  
  public void setTokenType(String token_type) {
    this.token_type = token_type;
  }
  
  public Integer getExpiry() {
    return expires_in;
  }
  
  public void setExpiry(Integer expires_in) {
    this.expires_in = expires_in;
  }
  
  public String getRefreshToken() {
    return refresh_token;
  }
  
  public void setRefreshToken(String refresh_token) {
    this.refresh_token = refresh_token;
  }
  
  public Integer getRefresh_expires_in() {
    return refresh_expires_in;
  }
  
  public void setRefresh_expires_in(Integer refresh_expires_in) {
    this.refresh_expires_in = refresh_expires_in;
  }
  
  public Integer getNot_before_policy() {
    return not_before_policy;
  }
  
  public void setNot_before_policy(Integer not_before_policy) {
    this.not_before_policy = not_before_policy;
  }
  
  public String getSession_state() {
    return session_state;
  }
  
  public void setSession_state(String session_state) {
    this.session_state = session_state;
  }
  
  /**
   * Compares all seven fields and requires the exact same class, so a subclass instance is never
   * equal; hashCode hashes the same seven fields to stay consistent with this.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SwgApiToken.class != o.getClass()) {
      return false;
    }
    SwgApiToken apiToken = (SwgApiToken) o;
    return Objects.equals(this.access_token, apiToken.access_token) &&
        Objects.equals(this.token_type, apiToken.token_type) &&
        Objects.equals(this.expires_in, apiToken.expires_in) &&
        Objects.equals(this.refresh_token, apiToken.refresh_token) &&
        Objects.equals(this.refresh_expires_in, apiToken.refresh_expires_in) &&
        Objects.equals(this.not_before_policy, apiToken.not_before_policy) &&
        Objects.equals(this.session_state, apiToken.session_state);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(access_token, token_type, expires_in, refresh_token, refresh_expires_in, not_before_policy, session_state);
  }
  
  @Override
  public String toString() {
    StringBuilder sb = Logger.begin("class SwgApiToken {\n", "    access_token: ");
    
    Logger.append(sb, toIndentedString(access_token), "\n", "    token_type: ");
    Logger.append(sb, toIndentedString(token_type), "\n", "    expires_in: ");
    Logger.append(sb, toIndentedString(expires_in), "\n", "    refresh_token: ");
    Logger.append(sb, toIndentedString(refresh_token), "\n", "    refresh_expires_in: ");
    Logger.append(sb, toIndentedString(refresh_expires_in), "\n", "    not_before_policy: ");
    Logger.append(sb, toIndentedString(not_before_policy), "\n", "    session_state: ");
    
    return Logger.end(sb, toIndentedString(session_state), "\n", "}");
  }
  
  /**
   * Returns "null" for a null value and otherwise puts four spaces after every newline, so "a\nb"
   * becomes "a\n    b" and nested objects line up under their field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
