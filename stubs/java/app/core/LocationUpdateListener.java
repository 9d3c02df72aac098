package app.core;

import android.location.Location;

/**
 * Compile-only stand-in for a location listener of an unidentified library (not served), used only
 * by the unreached orphan LocationTracker. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public interface LocationUpdateListener {
  void onLocationChanged(Location location);
}
