package app.core;

import android.os.Parcelable;

/**
 * Compile-only stand-in for the Play services base of safe-parcelable classes, which the unreached
 * GMS parcel copies in app.core extend. Nothing in the app reaches it.
 */
public abstract class ParcelBase implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
