/*
 * Callable that, when run, checks it is on the session service's worker thread, makes sure that
 * service and its data store are initialized and ready, then verifies service state; the session,
 * payload and key are fixed at construction.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ByteArrayLoader implements Callable<byte[]> {
    public MeasurementHost session;
    public EventPayload request;
    public String key;

    public ByteArrayLoader(MeasurementHost session, EventPayload request, String key) {
        this.session = session;
        this.request = request;
        this.key = key;
    }

    @Override
    public final byte[] call() throws Exception {
        session.service.ensureWorkerThread();
        MeasurementService service = session.service;
        service.ensureInitialized();
        service.getDataStore().ensureReady();
        MeasurementService.verifyState();
        throw null;
    }
}
