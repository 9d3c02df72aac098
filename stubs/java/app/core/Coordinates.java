package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Compile-only stand-in for the request parcelable (an obfuscated Play services location type)
 * held by the unreached LocationRequestInternal. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class Coordinates extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Coordinates> CREATOR = null;

  public Coordinates(boolean enabled, long intervalMillis, float minDistance, long expiryMillis, int maxUpdates) {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
