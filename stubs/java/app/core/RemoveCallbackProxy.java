package app.core;

import android.os.IBinder;

/**
 * Compile-only stand-in for the binder stub of RemoveCallback (obfuscated in Play services
 * location), used by the unreached LocationUpdateRequest. Nothing in the app reaches it.
 */
public class RemoveCallbackProxy {
  public static RemoveCallback asInterface(IBinder binder) {
    return null;
  }
}
