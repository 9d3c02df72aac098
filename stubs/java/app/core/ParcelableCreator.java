package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only stand-in for the Parcelable creator of ParcelableNamedCount, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ParcelableNamedCount. Members are the ones those files use; nothing in the app reaches it.
 */
public class ParcelableCreator implements Parcelable.Creator<ParcelableNamedCount> {
  @Override
  public ParcelableNamedCount createFromParcel(Parcel in) {
    return null;
  }

  @Override
  public ParcelableNamedCount[] newArray(int size) {
    return null;
  }
}
