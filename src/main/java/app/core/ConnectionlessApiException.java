/*
 * Client bound to a connectionless ApiHandle. The superclass gets a message saying other client
 * methods are unsupported, while getLooper and enqueue delegate to the handle.
 */
package app.core;

import android.os.Looper;

public final class ConnectionlessApiException<O extends ApiDescriptor.Options> extends UnsupportedApiClient {

    public final ApiHandle<O> api;

    @Override
    public final Looper getLooper() {
        return api.looper;
    }

    public ConnectionlessApiException(ApiHandle<O> api) {
        super("Method is not supported by connectionless client." + " APIs supporting connectionless client must not call this method.");
        this.api = api;
    }

    @Override
    public final <A extends ApiDescriptor.Client, T extends ApiCall<? extends CallResult, A>> T enqueue(T request) {
        api.execute(request);
        return request;
    }
}
