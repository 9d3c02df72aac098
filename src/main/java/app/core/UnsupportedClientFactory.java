/*
 * Client builder that never builds: createClient always throws NoSuchMethodError, whatever its
 * arguments, so any request for a client fails there.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class UnsupportedClientFactory extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.ClientInterface createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ClientCallbacks.ConnectionCallbacks connectionCallbacks, ClientCallbacks.ConnectionFailedCallbacks baseConnectionFailedCallback) {
        throw new NoSuchMethodError();
    }
}
