/*
 * Holds a name and a count as a safe parcelable. Creating objects from a parcel is handled by a
 * separate creator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableNamedCount extends AbstractSafeParcelable {
    
    public static final Parcelable.Creator<ParcelableNamedCount> CREATOR = new ParcelableCreator();
    
    public String name;
    
    public int count;
    
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The name is written as field 1 and the count as field 2 inside a size header. Because of
        // the false flag, a null name is left out and not written as null.
        int o = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, name, false);
        SafeParcelWriter.writeInt(out, 2, count);
        SafeParcelWriter.finishObjectHeader(out, o);
    }
    
    public ParcelableNamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
