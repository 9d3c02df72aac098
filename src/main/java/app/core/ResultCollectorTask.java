/*
 * Runs on the owner's dispatcher, verifying thread and readiness, then dispatches an
 * InstanceIdFetcher that receives the shared AtomicReference for its result.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCollectorTask implements Runnable {
   public AtomicReference resultRef;
   public MeasurementService owner;

   public ResultCollectorTask(MeasurementService owner, AtomicReference resultRef) {
      this.owner = owner;
      this.resultRef = resultRef;
   }

   public final void run() {
      EventDispatcher dispatcher = this.owner.getDispatcher();
      AtomicReference resultRef = this.resultRef;
      // Both checks run before createData, so data is built only on a ready dispatcher on its
      // expected thread.
      dispatcher.checkThread();
      dispatcher.checkReady();
      ParcelableData data = dispatcher.createData(false);
      dispatcher.dispatch(new InstanceIdFetcher(dispatcher, resultRef, data));
   }
}
