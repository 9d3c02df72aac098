/*
 * Rebuilds an EventPayload from a parcel written in a header-delimited field format. It reads the
 * block's end position from the header, then loops over field records until it reaches that
 * position, and checks the header once more at the end. Fields missing from the parcel stay null,
 * or 0 for the timestamp.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Returns an EventPayload array even though the declared type is Object[], so callers can
        // cast it to EventPayload[].
        return new EventPayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel out) {
        int parcel = Asserts.readHeader(out);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0;
        while (out.dataPosition() < parcel) {
            int param = out.readInt();
            // Only the low 16 bits pick the field: 2 is name, 3 is params, 4 is origin and 5 is
            // timestamp. Field 1 and unknown ids are skipped by the full header value, so newer
            // writers can add fields without breaking this reader.
            switch (0xFFFF & param) {
                case 1:
                default:
                    Asserts.skipUnknown(out, param);
                    break;
                case 2:
                    name = Asserts.readString(out, param);
                    break;
                case 3:
                    params = Asserts.readParcelable(out, param, EventParams.CREATOR);
                    break;
                case 4:
                    origin = Asserts.readString(out, param);
                    break;
                case 5:
                    timestamp = Asserts.readLong(out, param);
                    break;
            }
        }
        Asserts.verifyHeader(out, parcel);
        return new EventPayload(name, params, origin, timestamp);
    }
}
