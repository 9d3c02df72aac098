package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * Compile-only stand-in for Play services' Api descriptor as the unreached UnsupportedClientFactory
 * names it (served only under other member names). Members are the ones that file uses; nothing
 * in the app reaches it.
 */
public final class ApiSpec {
  /** What a client builder returns. */
  public interface ClientInterface {
  }

  /** Builds an API's client. */
  public abstract static class ClientBuilder {
    public abstract ClientInterface createClient(Context context, Looper looper, ClientSettings settings, Object options,
        ClientCallbacks.ConnectionCallbacks connectionCallbacks, ClientCallbacks.ConnectionFailedCallbacks failedCallbacks);
  }
}
