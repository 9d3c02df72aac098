/*
 * Builds a fresh ApiClient on each call; the client field is never set here.
 */
package com.lanviza.net;

public class ApiClientFactory {
  public ApiClient client;

  public ApiClient createClient(String sessionUrl) {
    return new ApiClient(sessionUrl);
  }

}
