package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Compile-only stand-in for the field readers and writers of Play services' safe-parcel format
 * (served only under other names), which the unreached GMS parcel copies in app.core call through
 * Asserts. Members are the ones those files use; nothing in the app reaches them.
 */
public class ParcelFields {
  public static int readHeader(Parcel parcel) {
    return 0;
  }

  public static int readInt(Parcel parcel, int header) {
    return 0;
  }

  public static long readLong(Parcel parcel, int header) {
    return 0L;
  }

  public static String readString(Parcel parcel, int header) {
    return null;
  }

  public static IBinder readBinder(Parcel parcel, int header) {
    return null;
  }

  public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return null;
  }

  public static <T> List<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return null;
  }

  public static void skipField(Parcel parcel, int header) {
  }

  public static void ensureAtEnd(Parcel parcel, int end) {
  }

  public static void finishRead(Parcel parcel, int end) {
  }

  public static int beginHeader(Parcel parcel) {
    return 0;
  }

  public static void finishHeader(Parcel parcel, int start) {
  }

  public static void writeInt(Parcel parcel, int id, int value) {
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
  }

  public static void writeBinder(Parcel parcel, int id, IBinder value) {
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
  }

  public static void writeList(Parcel parcel, int id, List<?> value, boolean writeNull) {
  }
}
