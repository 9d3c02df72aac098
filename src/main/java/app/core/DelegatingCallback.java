package app.core;

import java.util.List;
import java.util.Map;

/**
 * delegate
 */
public final class DelegatingCallback implements ResponseCallback {
    /**
     * the delegate
     */
    public AppService delegate;

    /**
     * Forwards the response to the delegate.
     */
    @Override
    public final void onResponse(String result, int i, Throwable Throwable, byte[] bytes, Map<String, List<String>> map) {
        // All five arguments pass through unchanged; a null delegate throws NullPointerException
        // here.
        this.delegate.handleResponse(result, i, Throwable, bytes, map);
    }

    /**
     * create new object
     * @param delegate the delegate
     */
    public DelegatingCallback(AppService delegate) {
        this.delegate = delegate;
    }
}
