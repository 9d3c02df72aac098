package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only stand-in for the Parcelable creator of GeoPoint of the Baidu map SDK (not served),
 * used only by the unreached Baidu map chain of app.core (reads a GeoPoint back from a Parcel).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class GeoPointCreator implements Parcelable.Creator<GeoPoint> {
  @Override
  public GeoPoint createFromParcel(Parcel in) {
    return new GeoPoint(in);
  }

  @Override
  public GeoPoint[] newArray(int size) {
    return new GeoPoint[size];
  }
}
