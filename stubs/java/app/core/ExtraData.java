package app.core;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Compile-only stand-in for the extra parcelable held by the unreached ParcelableRequest (a Play
 * services sign-in parcelable, obfuscated there). Nothing in the app reaches it.
 */
public class ExtraData extends AbstractSafeParcelable {
  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
