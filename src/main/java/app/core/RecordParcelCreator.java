/*
 * Rebuilds a ParcelRecord from a Parcel written as a header followed by tagged fields. It reads
 * field headers up to the end position given by the header, stores each known field by its id and
 * skips unknown ids. Before building the record, it checks that reading finished exactly at that
 * end. newArray supplies typed arrays for the Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's data ends, and it bounds the loop
        // below.
        int begin = ParcelReader.readHeader(parcel);
        // Fields not present in the parcel keep these defaults: null for the objects and 0 for i
        // and j.
        String str = null;
        int i = 0;
        Long l = null;
        Float f = null;
        String str2 = null;
        String str3 = null;
        Double d = null;
        long j = 0;
        while (parcel.dataPosition() < begin) {
            int position = parcel.readInt();
            // The field id is the low 16 bits of the header; for example, 0x00080003 gives id 3.
            switch (65535 & position) {
                case 1:
                    i = ParcelReader.readIntField(parcel, position);
                    break;
                case 2:
                    str = ParcelReader.readStringField(parcel, position);
                    break;
                case 3:
                    j = ParcelReader.readLongField(parcel, position);
                    break;
                case 4:
                    // Ids 4 and 8 are nullable: a size of 0 means null; otherwise the size must be
                    // exactly 8 bytes, for the long or the double.
                    int fieldSize = ParcelReader.readFieldSize(parcel, position);
                    if (fieldSize == 0) {
                        l = null;
                        break;
                    } else {
                        ParcelReader.checkFieldSize(parcel, fieldSize, 8);
                        l = Long.valueOf(parcel.readLong());
                        break;
                    }
                case 5:
                    f = ParcelReader.readFloatField(parcel, position);
                    break;
                case 6:
                    str2 = ParcelReader.readStringField(parcel, position);
                    break;
                case 7:
                    str3 = ParcelReader.readStringField(parcel, position);
                    break;
                case 8:
                    int fieldSize2 = ParcelReader.readFieldSize(parcel, position);
                    if (fieldSize2 == 0) {
                        d = null;
                        break;
                    } else {
                        ParcelReader.checkFieldSize(parcel, fieldSize2, 8);
                        d = Double.valueOf(parcel.readDouble());
                        break;
                    }
                default:
                    // Unrecognised ids are skipped by their size, so extra fields don't stop the
                    // read.
                    ParcelReader.skipField(parcel, position);
                    break;
            }
        }
        // Confirms that reading ended exactly at the end position.
        ParcelReader.checkHeaderEnd(parcel, begin);
        return new ParcelRecord(i, str, j, l, f, str2, str3, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
