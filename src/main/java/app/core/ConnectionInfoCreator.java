/*
 * Rebuilds a ConnectionResult from a parcel made of tagged fields. The loop reads each field
 * header until the end position given by the parcel header, then fills the matching local. Unknown
 * fields are skipped, and a final check confirms the read stopped exactly at that end.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = Asserts.readHeader(parcel);
    // Defaults to 1 when the parcel carries no field 1.
    int i = 1;
    LocationRequestInternal locationRequestInternal = null;
    IBinder firstBinder = null;
    IBinder secondBinder = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header select the field, so for example header 0x00050003 is
      // handled as field 3.
      switch (65535 & header) {
        case 1:
          i = Asserts.readInt(parcel, header);
          break;
        case 2:
          locationRequestInternal =
              Asserts.readParcelable(parcel, header, LocationRequestInternal.CREATOR);
          break;
        case 3:
          firstBinder = Asserts.readBinder(parcel, header);
          break;
        case 4:
          secondBinder = Asserts.readBinder(parcel, header);
          break;
        default:
          // Unrecognised field ids are skipped rather than rejected, so extra fields in the parcel
          // do not stop it from being read.
          Asserts.skipField(parcel, header);
          break;
      }
    }
    Asserts.ensureAtEnd(parcel, end);
    return new ConnectionResult(i, locationRequestInternal, firstBinder, secondBinder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionResult[size];
  }
}
