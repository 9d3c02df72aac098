package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches conditional properties from the remote service into a shared reference and notifies its waiters.
 */
public final class ConditionalPropertiesFetcher implements Runnable {
    /**
     * service
     */
    public EventDispatcher service;
    /**
     * result
     */
    public AtomicReference result;
    /**
     * app id
     */
    public String appId;
    /**
     * origin
     */
    public String origin;
    /**
     * event name
     */
    public String eventName;
    /**
     * callback
     */
    public ParcelableData callback;

    /**
     * @param service  the dispatcher holding the remote service
     * @param result   reference receiving the properties
     * @param appId    the app id
     * @param origin   origin
     * @param eventName        name of the event
     * @param callback data passed when no app id is given
     */
    public ConditionalPropertiesFetcher(EventDispatcher service, AtomicReference result, String appId, String origin, String eventName, ParcelableData callback) {
        this.service = service;
        this.result = result;
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Holding result's monitor is required for notify; without it, notify throws
        // IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                RemoteMeasurementService remoteService = this.service.remoteService;
                if (remoteService == null) {
                    this.service.getLog().error.log("Failed to get conditional properties", LogUtils.wrapAppId(this.appId), this.origin, this.eventName);
                    // A failure leaves an empty list, so waiters cannot tell it apart from having
                    // no properties.
                    this.result.set(Collections.emptyList());
                } else {
                    // An empty or null appId selects the overload that takes callback instead.
                    if (TextUtils.isEmpty(this.appId)) {
                        this.result.set(remoteService.getConditionalProperties(this.origin, this.eventName, this.callback));
                    } else {
                        this.result.set(remoteService.getConditionalProperties(this.appId, this.origin, this.eventName));
                    }
                    // Called only when the remote call returned without throwing.
                    this.service.onRemoteCallSucceeded();
                }
            } catch (RemoteException e) {
                this.service.getLog().error.log("Failed to get conditional properties", LogUtils.wrapAppId(this.appId), this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                // This is in finally so a waiter wakes on every path; notify wakes just one
                // waiter.
                this.result.notify();
            }
        }
    }
}
