package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Compile-only stand-in for the safe-parcel reading helpers the measurement service's creators
 * call (under names the served SafeParcelReader lacks), used only by the unreached GA and GMS
 * clusters of app.core (copies of Play services internals): RecordParcelCreator, and through
 * Asserts EventCreator and the GMS parcel creators. Members are the ones those files use; nothing
 * in the app reaches it.
 */
public class ParcelReader {
  public static int readHeader(Parcel parcel) {
    return 0;
  }

  public static void checkHeaderEnd(Parcel parcel, int end) {
  }

  public static void verifyHeader(Parcel parcel, int end) {
  }

  public static void skipField(Parcel parcel, int header) {
  }

  public static void skipUnknown(Parcel parcel, int header) {
  }

  public static int readFieldSize(Parcel parcel, int header) {
    return 0;
  }

  public static void checkFieldSize(Parcel parcel, int size, int expected) {
  }

  public static int readIntField(Parcel parcel, int header) {
    return 0;
  }

  public static long readLongField(Parcel parcel, int header) {
    return 0;
  }

  public static long readLong(Parcel parcel, int header) {
    return 0;
  }

  public static Float readFloatField(Parcel parcel, int header) {
    return null;
  }

  public static String readStringField(Parcel parcel, int header) {
    return null;
  }

  public static String readString(Parcel parcel, int header) {
    return null;
  }

  public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return null;
  }

  public static int readInt(Parcel parcel, int header) {
    return 0;
  }

  public static IBinder readBinder(Parcel parcel, int header) {
    return null;
  }

  public static <T> List<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return null;
  }

  public static void ensureAtEnd(Parcel parcel, int end) {
  }

  public static void finishRead(Parcel parcel, int end) {
  }
}
