package app.core;

/**
 * Compile-only stand-in for the analytics service's internal host, used only by the unreached GA
 * cluster of app.core (copies of Google measurement-service internals): ExceptionReporter,
 * WorkerTaskRunnable and ConditionalPropertyClearTask. Members are the ones those files use;
 * nothing in the app reaches it.
 */
public class AnalyticsHost extends MeasurementComponent {
  public boolean isEnabled() {
    return false;
  }

  public void post(Runnable task) {
  }
}
