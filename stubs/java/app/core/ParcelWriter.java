package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Compile-only stand-in for the safe-parcel writing helpers (beginHeader and finishHeader are not in
 * the served SafeParcelWriter), with the readers beside them: Asserts extends it, and the unreached
 * GA and GMS parcel copies of app.core (ParcelableData, the GMS parcelables and creators) call them
 * through Asserts. Members are the ones those files use; nothing in the app reaches it.
 */
public class ParcelWriter extends ParcelReader {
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

  public static void writeBinder(Parcel parcel, int id, IBinder value) {
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
  }

  public static void writeList(Parcel parcel, int id, List<?> value, boolean writeNull) {
  }
}
