/*
 * Runnable that applies the stored request through JobDispatcher.applyRequest and clears the
 * owner's pendingTask. It then runs the event dispatcher's worker-thread and initialization checks
 * and queues a DispatchTask built with a null second argument.
 */
package app.core;

public final class DeferredUpdateTask implements Runnable {
    public JobDispatcher owner;
    public UserPropertyDetails request;

    public DeferredUpdateTask(JobDispatcher owner, UserPropertyDetails request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        JobDispatcher.applyRequest(this.owner, this.request);
        owner.pendingTask = null;

        EventDispatcher eventDispatcher = owner.getEventDispatcher();
        eventDispatcher.checkOnWorkerThread();
        eventDispatcher.checkInitialized();
        eventDispatcher.enqueue(new DispatchTask(eventDispatcher, null));
    }
}
