/*
 * Builder that turns connection settings and callbacks into a LocationServicesClient registered
 * under the name "locationServices"; the extra Object argument is not used.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class LocationClientFactory extends ApiDescriptor.ClientBuilder {

    @Override
    public final ApiDescriptor.ClientInterface buildClient(Context context, Looper looper, ApiClientSettings clientSettings, Object obj, ServiceClient.ConnectionListener connectionCallbacks, ServiceClient.ConnectionFailedCallbacks connectionFailedCallbacks) {
        return new LocationServicesClient(context, looper, connectionCallbacks, connectionFailedCallbacks, "locationServices", clientSettings);
    }
}
