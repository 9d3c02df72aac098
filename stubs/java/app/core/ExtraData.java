package app.core;

import android.os.Parcel;

/**
 * Compile-only stand-in for the extra parcelable held by the unreached ParcelableRequest (a Play
 * services sign-in parcelable, obfuscated there). Nothing in the app reaches it.
 */
public class ExtraData extends ParcelBase {
  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
