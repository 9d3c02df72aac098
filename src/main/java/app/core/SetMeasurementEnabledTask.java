/*
 * Runnable that turns app measurement on or off. After checking that the service is initialized
 * and started, it logs and persists the flag, then has the event dispatcher enqueue an
 * EnableSessionTask for the current session.
 */
package app.core;

public final class SetMeasurementEnabledTask implements Runnable {
    public boolean enabled;
    public MeasurementService service;

    public SetMeasurementEnabledTask(MeasurementService measurementService, boolean z) {
        this.service = measurementService;
        this.enabled = z;
    }

    @Override
    public final void run() {
        MeasurementService service = this.service;
        boolean enabled = this.enabled;
        service.assertInitialized();
        service.assertStarted();
        service.getLogger().debug.log("Setting app measurement enabled (FE)", Boolean.valueOf(enabled));
        // The flag is persisted before the dispatcher task is enqueued, so the stored setting is
        // already updated by the time that task is queued.
        service.getPersistedConfig().setMeasurementEnabled(enabled);
        EventDispatcher eventDispatcher = service.getEventDispatcher();
        eventDispatcher.assertInitialized();
        eventDispatcher.assertStarted();
        ParcelableData session = eventDispatcher.getSession(true);
        eventDispatcher.enqueue(new EnableSessionTask(eventDispatcher, session));
    }

}
