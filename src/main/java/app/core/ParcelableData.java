/*
 * Immutable set of fifteen values written into a Parcel in safe-parcel form, each under a fixed
 * field number from 2 to 16. The first constructor checks the id and turns an empty name into
 * null, while the second stores exactly what it gets. The two constructors take the same values in
 * different orders, so callers must match the one they use.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableDataCreator();
    public final boolean active;
    public final boolean enabled;
    public final String name;
    public final boolean flagged;
    public final String label;
    public final long count;
    public final String note;
    public final long size;
    public final int level;
    public final String id;
    public final long startTime;
    public final long endTime;
    public final String email;
    public final long timestamp;
    public final String token;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader must reach finishHeader after all fields are written.
        int l = Asserts.beginHeader(parcel);
        // The reader must use the same field numbers, so any change here needs a matching change
        // on the reading side.
        Asserts.writeString(parcel, 2, id, false);
        Asserts.writeString(parcel, 3, this.name, false);
        Asserts.writeString(parcel, 4, email, false);
        Asserts.writeString(parcel, 5, token, false);
        Asserts.writeLong(parcel, 6, startTime);
        Asserts.writeLong(parcel, 7, endTime);
        Asserts.writeString(parcel, 8, label, false);
        Asserts.writeBoolean(parcel, 9, enabled);
        Asserts.writeBoolean(parcel, 10, active);
        Asserts.writeLong(parcel, 11, timestamp);
        Asserts.writeString(parcel, 12, note, false);
        Asserts.writeLong(parcel, 13, count);
        Asserts.writeLong(parcel, 14, size);
        Asserts.writeInt(parcel, 15, level);
        Asserts.writeBoolean(parcel, 16, flagged);
        Asserts.finishHeader(parcel, l);
    }

    public ParcelableData(String str, String str2, String str3, long j, String str4, long j2, long j3, String str5, boolean z, boolean z2, String str6, long j4, long j5, int i, boolean z3) {
        // checkNotEmpty throws on a null or empty id, so this constructor never stores one.
        Preconditions.checkNotEmpty(str);
        this.id = str;
        // Example: both "" and null end up as a null name.
        if (TextUtils.isEmpty(str2)) {
            str2 = null;
        }
        this.name = str2;
        this.email = str3;
        this.timestamp = j;
        this.token = str4;
        this.startTime = j2;
        this.endTime = j3;
        this.label = str5;
        this.enabled = z;
        this.active = z2;
        this.note = str6;
        this.count = j4;
        this.size = j5;
        this.level = i;
        this.flagged = z3;
    }

    /**
     * Stores values unchecked in this order: id, name, email, token, startTime, endTime, label,
     * the two flags, timestamp, note, count, size, level, flagged. The first constructor instead
     * puts email, then timestamp, then token.
     */
    public ParcelableData(String str, String str2, String str3, String str4, long j, long j2, String str5, boolean z, boolean z2, long j3, String str7, long j4, long j5, int i, boolean z3) {
        this.id = str;
        this.name = str2;
        this.email = str3;
        this.timestamp = j3;
        this.token = str4;
        this.startTime = j;
        this.endTime = j2;
        this.label = str5;
        this.enabled = z;
        this.active = z2;
        this.note = str7;
        this.count = j4;
        this.size = j5;
        this.level = i;
        this.flagged = z3;
    }
}
