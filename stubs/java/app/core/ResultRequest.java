package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Compile-only stand-in for the measurement service's internal request of a result from the remote
 * service, used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): ResultDispatchTask. Members are the ones those files use; nothing in the app reaches
 * it.
 */
public class ResultRequest implements Runnable {
  public ResultRequest(EventDispatcher dispatcher, AtomicReference result, ParcelableData data, boolean forceRefresh) {
  }

  @Override
  public void run() {
  }
}
