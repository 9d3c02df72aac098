/*
 * Asks the dispatcher's remote service for the app instance id and saves a non-null answer to the
 * identity and the preferences. It then wakes threads waiting on the shared AtomicReference.
 */
package app.core;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class InstanceIdFetcher implements Runnable {
    public EventDispatcher service;
    public AtomicReference result;
    public ParcelableData request;

    public InstanceIdFetcher(EventDispatcher eventDispatcher, AtomicReference atomicReference, ParcelableData parcelableData) {
        this.service = eventDispatcher;
        this.result = atomicReference;
        this.request = parcelableData;
    }

    @Override
    public final void run() {
        // notify needs the reference's monitor, so the whole call runs inside it; the finally
        // block wakes a waiter on success, on RemoteException and when the service is missing.
        synchronized (this.result) {
            try {
                IMeasurementService remoteService = this.service.remoteService;
                // With no service, the result is left as it was.
                if (remoteService == null) {
                    this.service.getLogger().error.log("Failed to get app instance id");
                } else {
                    this.result.set(remoteService.getAppInstanceId(this.request));
                    String obj = (String) this.result.get();
                    if (obj != null) {
                        this.service.getIdentity().appInstanceId.set(obj);
                        this.service.getPreferences().appInstanceIdPref.setValue(obj);
                    }
                    // Runs even when the returned id is null.
                    this.service.onAppInstanceIdRetrieved();
                }
            } catch (RemoteException e) {
                this.service.getLogger().error.log("Failed to get app instance id", e);
            } finally {
                this.result.notify();
            }
        }
    }
}
