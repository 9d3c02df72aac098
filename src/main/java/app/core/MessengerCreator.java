/*
 * Rebuilds a MessengerCompat from the strong binder read from the parcel; a null binder gives a
 * null result instead of a wrapper.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.iid.MessengerCompat;

public final class MessengerCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    IBinder readStrongBinder = parcel.readStrongBinder();
    if (readStrongBinder != null) {
      return new MessengerCompat(readStrongBinder);
    }
    return null;
  }

  @Override
  public final Object[] newArray(int size) {
    return new MessengerCompat[size];
  }
}
