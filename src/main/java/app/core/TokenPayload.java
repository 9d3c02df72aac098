package app.core;

/**
 * Claims read from the payload of an access token (JWT).
 */
public class TokenPayload {
  public String userId;
}
