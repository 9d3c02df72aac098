/*
 * A Parcelable value made of a Coordinates request, a list of RouteStep clients and a tag string.
 * writeToParcel writes them as header-framed fields 1, 2 and 3, and CREATOR (RouteInfoCreator)
 * rebuilds the object from a parcel. Equality compares all three parts with Asserts.equal, while
 * the hash uses only the request, so objects that differ only in clients or tag share a hash. The
 * static DEFAULT_REQUEST and EMPTY_CLIENTS values are fixed shared instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.List;

public final class LocationRequestInternal extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new RouteInfoCreator();
    public static final List<RouteStep> EMPTY_CLIENTS = Collections.emptyList();
    public static final Coordinates DEFAULT_REQUEST = new Coordinates(true, 50L, 0.0f, Long.MAX_VALUE, Integer.MAX_VALUE);
    public Coordinates request;
    public List<RouteStep> clients;
    public String tag;

    public LocationRequestInternal(Coordinates request, List<RouteStep> clients, String str) {
        this.request = request;
        this.clients = clients;
        this.tag = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocationRequestInternal)) {
            return false;
        }
        LocationRequestInternal lastLocationRequest = (LocationRequestInternal) obj;
        if (!Asserts.equal(this.request, lastLocationRequest.request) || !Asserts.equal(this.clients, lastLocationRequest.clients) || !Asserts.equal(this.tag, lastLocationRequest.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null request; a null one throws NullPointerException here.
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        // String.valueOf turns null parts into "null", so for example a null clients list prints
        // as "clients=null".
        String valueOf = String.valueOf(this.request);
        String valueOf2 = String.valueOf(this.clients);
        String str = this.tag;
        return valueOf + " clients=" + valueOf2 + " tag=" + str;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int objectId = Asserts.beginHeader(out);
        // The field ids 1 to 3 and their types must match what RouteInfoCreator reads, or objects
        // will not survive a round trip through a parcel.
        Asserts.writeParcelable(out, 1, this.request, flags, false);
        Asserts.writeList(out, 2, this.clients, false);
        Asserts.writeString(out, 3, this.tag, false);
        Asserts.finishHeader(out, objectId);
    }
}
