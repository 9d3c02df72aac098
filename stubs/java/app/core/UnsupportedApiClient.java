package app.core;

import android.os.Looper;

/**
 * Compile-only stand-in for the Play services API client base (obfuscated there) that the
 * unreached ConnectionlessApiException extends. Members are the ones it overrides; nothing in the
 * app reaches it.
 */
public class UnsupportedApiClient {
  public UnsupportedApiClient(String message) {
  }

  public Looper getLooper() {
    return null;
  }

  public <A extends ApiDescriptor.Client, T extends ApiCall<? extends CallResult, A>> T enqueue(T request) {
    return null;
  }
}
