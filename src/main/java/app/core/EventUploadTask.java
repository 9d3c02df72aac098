/*
 * Runnable that sends an event payload to the remote measurement service held by an
 * EventDispatcher, then asks the dispatcher to flush its queue. If no service is connected, it
 * logs and drops the data. Otherwise it either dispatches through the dispatcher or registers a
 * listener directly on the service.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

public final class EventUploadTask implements Runnable {
    public boolean clearPayload;
    public String eventName;
    public EventDispatcher service;
    public boolean useServiceCall;
    public EventPayload payload;
    public ParcelableData sessionInfo;

    /**
     * useServiceCall is always set to true here, so the listener branch in run is reached only if
     * a caller sets the field to false afterwards.
     */
    public EventUploadTask(EventDispatcher eventDispatcher, boolean z, EventPayload eventPayload, ParcelableData session, String str) {
        this.service = eventDispatcher;
        this.useServiceCall = true;
        this.clearPayload = z;
        this.payload = eventPayload;
        this.sessionInfo = session;
        this.eventName = str;
    }

    @Override
    public final void run() {
        RemoteMeasurementService iMeasurementService = this.service.measurementService;
        // Returning here skips flushQueue, so the queue is not flushed when the event is
        // discarded.
        if (iMeasurementService == null) {
            this.service.getLogger().error.log("Discarding data. Failed to send event to service");
            return;
        }
        if (this.useServiceCall) {
            // When clearPayload is true, a null payload is dispatched along with the session info.
            this.service.dispatch(iMeasurementService, this.clearPayload ? null : this.payload, this.sessionInfo);
        } else {
            try {
                // An empty or null eventName registers a plain listener; otherwise the listener is
                // tied to that name and to the logger's session key.
                if (TextUtils.isEmpty(this.eventName)) {
                    iMeasurementService.registerListener(this.payload, this.sessionInfo);
                } else {
                    iMeasurementService.registerEventListener(this.payload, this.eventName, this.service.getLogger().getSessionKey());
                }
            } catch (RemoteException e) {
                this.service.getLogger().error.log("Failed to send event to the service", e);
            }
        }
        // Runs after either branch, including after a RemoteException has been caught and logged.
        this.service.flushQueue();
    }
}
