/*
 * Callable that makes sure the owner's service is started and then queries its store with the
 * request id, key and value.
 */
package app.core;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {

  public MeasurementHost owner;
  public ParcelableData request;
  public String queryKey;
  public String queryValue;

  public QueryTask(MeasurementHost owner, ParcelableData sess, String key, String keyStatus) {
    this.owner = owner;
    this.request = sess;
    this.queryKey = key;
    this.queryValue = keyStatus;
  }

  @Override
  public final Object call() throws Exception {
    owner.service.ensureStarted();

    return owner.service.getStore().query(this.request.id, this.queryKey, this.queryValue);
  }
}
