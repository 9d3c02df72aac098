/*
 * Deferred lookup that first makes sure the host's core is initialized, then queries its store by
 * the data's id, the start timestamp and the filter, returning the store's result.
 */
package app.core;

import java.util.concurrent.Callable;

public final class FetchTask implements Callable {
   public MeasurementHost host;
   public ParcelableData data;
   public String startedAt;
   public String filter;

   public FetchTask(MeasurementHost host, ParcelableData data, String startedAt, String filter) {
      this.host = host;
      this.data = data;
      this.startedAt = startedAt;
      this.filter = filter;
   }

   public final Object call() throws Exception {
      this.host.core.ensureInitialized();
      return this.host.core.getStore().find(this.data.id, this.startedAt, this.filter);
   }
}
