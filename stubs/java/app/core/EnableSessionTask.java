package app.core;

/**
 * Compile-only stand-in for the measurement service's internal task that passes the enabled state
 * on, used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): SetMeasurementEnabledTask. Members are the ones those files use; nothing in the app
 * reaches it.
 */
public class EnableSessionTask implements Runnable {
  public EnableSessionTask(EventDispatcher dispatcher, ParcelableData data) {
  }

  @Override
  public void run() {
  }
}
