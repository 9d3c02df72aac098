package app.core;

import android.os.Parcelable;

/**
 * Compile-only stand-in for the client entry (an obfuscated Play services location type) listed by
 * the unreached LocationRequestInternal. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class RouteStep {
  public static final Parcelable.Creator<RouteStep> CREATOR = null;
}
