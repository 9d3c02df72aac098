package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only stand-in for the creator of the unreached ParcelableRequest (a Play services
 * sign-in parcelable, obfuscated there). Nothing in the app reaches it.
 */
public class ParcelableRequestCreator implements Parcelable.Creator<ParcelableRequest> {
  @Override
  public ParcelableRequest createFromParcel(Parcel parcel) {
    return null;
  }

  @Override
  public ParcelableRequest[] newArray(int size) {
    return null;
  }
}
