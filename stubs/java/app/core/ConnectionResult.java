package app.core;

import android.os.IBinder;

/**
 * Compile-only stand-in for the parcelable (an obfuscated Play services location type) that the
 * unreached ConnectionInfoCreator builds. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class ConnectionResult {
  public ConnectionResult(int version, LocationRequestInternal request, IBinder first, IBinder second) {
  }
}
