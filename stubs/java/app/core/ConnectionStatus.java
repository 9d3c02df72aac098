package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Compile-only stand-in for the request parcelable (an obfuscated Play services location type)
 * held by the unreached LocationUpdateRequest. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class ConnectionStatus extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ConnectionStatus> CREATOR = null;

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
