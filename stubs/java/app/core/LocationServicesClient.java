package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Compile-only stand-in for the Play services location client (obfuscated there) that the
 * unreached LocationClientFactory builds. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class LocationServicesClient implements ApiDescriptor.ClientInterface {
  public LocationServicesClient(Context context, Looper looper, ServiceClient.ConnectionListener connectionListener,
      ServiceClient.ConnectionFailedCallbacks failedCallbacks, String tag, ApiClientSettings settings) {
  }
}
