/*
 * Rebuilds a LocationRequestInternal from a Parcel by reading tagged fields up to the end offset
 * from the header: field 1 is a Coordinates, 2 a typed list of RouteStep, and 3 a string. Unknown
 * ids are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class RouteInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = Asserts.readHeader(parcel);
        // Fields missing from the parcel keep the LocationRequestInternal defaults and a null
        // string, so a parcel with no fields still yields an object.
        Coordinates request = LocationRequestInternal.DEFAULT_REQUEST;
        List clients = LocationRequestInternal.EMPTY_CLIENTS;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id; the whole header is passed on
            // to the Asserts readers.
            int fieldId = 65535 & readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        Asserts.skipField(parcel, readInt);
                    } else {
                        str = Asserts.readString(parcel, readInt);
                    }
                } else {
                    clients = Asserts.readTypedList(parcel, readInt, RouteStep.CREATOR);
                }
            } else {
                request = Asserts.readParcelable(parcel, readInt, Coordinates.CREATOR);
            }
        }
        Asserts.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(request, clients, str);
    }

    @Override
    public final Object[] newArray(int size) {
        // As with any new object array, every element starts as null.
        return new LocationRequestInternal[size];
    }
}
