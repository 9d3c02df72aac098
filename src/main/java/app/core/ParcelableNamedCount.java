package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a header-wrapped record with field 1 = name and field 2 = count. The reader in CREATOR
 * must use the same field numbers.
 */
public final class ParcelableNamedCount extends ParcelBase {
    
    public static final Parcelable.Creator<ParcelableNamedCount> CREATOR = new ParcelableCreator();
    
    public String name;
    
    public int count;
    
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The offset returned here must go back to finishObjectHeader after all fields are
        // written.
        int o = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 1, name, false);
        ParcelWriter.writeInt(out, 2, count);
        ParcelWriter.finishObjectHeader(out, o);
    }
    
    public ParcelableNamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
