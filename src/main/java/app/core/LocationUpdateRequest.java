/*
 * A Parcelable request that bundles a priority int, a ConnectionStatus, a PendingIntent and three
 * callback interfaces. The constructor rebuilds each callback from a raw IBinder, and
 * writeToParcel turns each one back into its binder as fields 1 to 6, with CREATOR
 * (ServiceStateCreator) handling the reverse. fromCallback builds a variant with priority 2 that
 * carries only the remove callback and an optional result callback.
 */
package app.core;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new ServiceStateCreator();
    public int priority;
    public ConnectionStatus locationRequest;
    public LocationCallback callback;
    public PendingIntent pendingIntent;
    public RemoveCallback removeCallback;
    public ResultCallback updatesCallback;

    public static LocationUpdateRequest fromCallback(RemoveCallback mh, ResultCallback u) {
        // The RemoveCallback must be non-null because asBinder is called on it directly; only the
        // ResultCallback may be null.
        return new LocationUpdateRequest(2, null, null, null, mh.asBinder(), u != null ? u.asBinder() : null);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int objectId = Asserts.beginHeader(out);
        Asserts.writeInt(out, 1, this.priority);
        Asserts.writeParcelable(out, 2, this.locationRequest, flags, false);
        // A null callback is written as a null binder. The constructor maps a null binder back to
        // a null field, so null survives a round trip.
        Asserts.writeBinder(out, 3, this.callback == null ? null : this.callback.asBinder());
        Asserts.writeParcelable(out, 4, this.pendingIntent, flags, false);
        Asserts.writeBinder(out, 5, this.removeCallback == null ? null : this.removeCallback.asBinder());
        Asserts.writeBinder(out, 6, this.updatesCallback != null ? this.updatesCallback.asBinder() : null);
        Asserts.finishHeader(out, objectId);
    }

    public LocationUpdateRequest(int priority, ConnectionStatus locationRequest, IBinder locationListenerBinder, PendingIntent pendingIntent, IBinder changedCallbackBinder, IBinder locationCallbackBinder) {
        ResultCallback callback = null;
        this.priority = priority;
        this.locationRequest = locationRequest;
        // A null binder leaves the field null; otherwise the Proxy class's asInterface wraps the
        // binder.
        this.callback = locationListenerBinder == null ? null : LocationCallbackProxy.asInterface(locationListenerBinder);
        this.pendingIntent = pendingIntent;
        this.removeCallback = changedCallbackBinder == null ? null : RemoveCallbackProxy.asInterface(changedCallbackBinder);
        if (locationCallbackBinder != null) {
            // queryLocalInterface returns the in-process implementation registered under this
            // descriptor. When it is not a ResultCallback, for example because the binder comes
            // from another process, the binder is wrapped in a ResultCallbackProxy.
            IInterface result = locationCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (result instanceof ResultCallback) {
                callback = (ResultCallback) result;
            } else {
                callback = new ResultCallbackProxy(locationCallbackBinder);
            }
        }
        this.updatesCallback = callback;
    }
}
