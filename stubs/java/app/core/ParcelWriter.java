package app.core;

import android.os.Parcel;

/**
 * Compile-only stand-in for the safe-parcel writing helpers ParcelableData calls (beginHeader and
 * finishHeader are not in the served SafeParcelWriter), used only by the unreached GA cluster of
 * app.core (copies of Google measurement-service internals): ParcelableData. Members are the ones
 * those files use; nothing in the app reaches it.
 */
public class ParcelWriter {
  public static int beginHeader(Parcel parcel) {
    return 0;
  }

  public static void finishHeader(Parcel parcel, int start) {
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
  }

  public static void writeLong(Parcel parcel, int id, long value) {
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
  }

  public static void writeInt(Parcel parcel, int id, int value) {
  }
}
