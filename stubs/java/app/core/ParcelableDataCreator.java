package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only stand-in for the Parcelable creator of ParcelableData, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): ParcelableData. Members
 * are the ones those files use; nothing in the app reaches it.
 */
public class ParcelableDataCreator implements Parcelable.Creator<ParcelableData> {
  @Override
  public ParcelableData createFromParcel(Parcel in) {
    return null;
  }

  @Override
  public ParcelableData[] newArray(int size) {
    return null;
  }
}
