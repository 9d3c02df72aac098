/*
 * Runnable that asks the service's dispatcher for a new request and enqueues a ResultRequest
 * carrying it, the shared AtomicReference and the refresh flag.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultDispatchTask implements Runnable {

  public MeasurementService connection;
  public AtomicReference resultRef;
  public boolean forceRefresh;

  public ResultDispatchTask(MeasurementService bundle, AtomicReference atomic, boolean flag) {
    this.connection = bundle;
    this.resultRef = atomic;
    this.forceRefresh = flag;
  }

  @Override
  public final void run() {
    EventDispatcher eventDispatcher = this.connection.getDispatcher();
    AtomicReference atomic = this.resultRef;
    boolean flag = this.forceRefresh;
    // checkThread and ensureInitialized run before createRequest, so the request is built only
    // after both have run.
    eventDispatcher.checkThread();
    eventDispatcher.ensureInitialized();
    ParcelableData sess = eventDispatcher.createRequest(false);
    eventDispatcher.enqueue(new ResultRequest(eventDispatcher, atomic, sess, flag));
  }
}
