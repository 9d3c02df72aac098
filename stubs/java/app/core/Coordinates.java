package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only stand-in for the request parcelable (an obfuscated Play services location type)
 * held by the unreached LocationRequestInternal. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class Coordinates extends ParcelBase {
  public static final Parcelable.Creator<Coordinates> CREATOR = null;

  public Coordinates(boolean enabled, long intervalMillis, float minDistance, long expiryMillis, int maxUpdates) {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
