package app.core;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Compile-only stand-in for the result parcelable held by the unreached ParcelableRequest (a Play
 * services sign-in parcelable, obfuscated there). Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class Payload extends AbstractSafeParcelable {
  public Payload(int code, Object resolution, String message) {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
