package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Compile-only stand-in for Play services' Api descriptor as the unreached LocationClientFactory
 * and ConnectionlessApiException name it (served only under other member names). Members are the
 * ones those files use; nothing in the app reaches it.
 */
public final class ApiDescriptor {
  /** An API's options. */
  public interface Options {
  }

  /** A connected API client. */
  public interface Client {
  }

  /** What a client builder returns. */
  public interface ClientInterface {
  }

  /** Builds an API's client. */
  public abstract static class ClientBuilder {
    public abstract ClientInterface buildClient(Context context, Looper looper, ApiClientSettings settings, Object options,
        ServiceClient.ConnectionListener connectionListener, ServiceClient.ConnectionFailedCallbacks failedCallbacks);
  }
}
