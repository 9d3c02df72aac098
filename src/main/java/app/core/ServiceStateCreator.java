/*
 * Rebuilds a LocationUpdateRequest from a Parcel by reading tagged fields up to the end offset
 * from the header. It dispatches on the low 16 bits of each field header: 1 is the version, 2 a
 * ConnectionStatus, 3, 5 and 6 are binders, and 4 is a PendingIntent. Other ids are skipped.
 */
package app.core;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = Asserts.readHeader(parcel);
        IBinder binder = null;
        PendingIntent pendingIntent = null;
        IBinder callbackBinder = null;
        IBinder extraBinder = null;
        ConnectionStatus connectionStatus = null;
        // version defaults to 1 when field 1 is absent; every other field stays null.
        int version = 1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The order of fields in the parcel does not matter, and a repeated id overwrites the
            // earlier value. For example, header 0x00080003 has id 3 and is read as binder.
            switch (65535 & readInt) {
                case 1:
                    version = Asserts.readInt(parcel, readInt);
                    break;
                case 2:
                    connectionStatus = Asserts.readParcelable(parcel, readInt, ConnectionStatus.CREATOR);
                    break;
                case 3:
                    binder = Asserts.readBinder(parcel, readInt);
                    break;
                case 4:
                    pendingIntent = Asserts.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 5:
                    callbackBinder = Asserts.readBinder(parcel, readInt);
                    break;
                case 6:
                    extraBinder = Asserts.readBinder(parcel, readInt);
                    break;
                default:
                    Asserts.skipField(parcel, readInt);
                    break;
            }
        }
        Asserts.ensureAtEnd(parcel, end);
        // The constructor arguments follow field ids 1 to 6 in order.
        return new LocationUpdateRequest(version, connectionStatus, binder, pendingIntent, callbackBinder, extraBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
