package app.core;

import android.content.Context;

/**
 * Compile-only stand-in for a location service client of an unidentified library (not served),
 * used only by the unreached orphan LocationTracker. Members are the ones its callers use; nothing
 * in the app reaches it.
 */
public class LocationServiceClient {
  public final Context context;

  public LocationServiceClient(Context context, Object settings) {
    this.context = context;
  }
}
