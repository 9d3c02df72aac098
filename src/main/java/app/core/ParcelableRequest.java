/*
 * Holds a version number, a Payload and optional ExtraData, and writes them into a Parcel in the
 * SafeParcel layout, each under its own field id (1, 2, 3) inside a header. CREATOR rebuilds an
 * instance from such a Parcel, so changing these ids changes the format it must read.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableRequest> CREATOR = new ParcelableRequestCreator();

  public int version;

  public final Payload payload;

  public final ExtraData extra;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The value returned here must be handed to finishHeader once all fields are written.
    final int header = Asserts.beginHeader(parcel);
    Asserts.writeInt(parcel, 1, version);
    Asserts.writeParcelable(parcel, 2, payload, flags, false);
    Asserts.writeParcelable(parcel, 3, extra, flags, false);
    Asserts.finishHeader(parcel, header);
  }

  public ParcelableRequest() {
    // The default is version 1, a Payload built from 8 and two nulls, and no extra data.
    this(1, new Payload(8, null, null), null);
  }

  public ParcelableRequest(int version, Payload payload, ExtraData extra) {
    this.version = version;
    this.payload = payload;
    this.extra = extra;
  }
}
