package app.core;

import android.os.IBinder;

/**
 * Compile-only stand-in for the binder stub of LocationCallback (obfuscated in Play services
 * location), used by the unreached LocationUpdateRequest. Nothing in the app reaches it.
 */
public class LocationCallbackProxy {
  public static LocationCallback asInterface(IBinder binder) {
    return null;
  }
}
