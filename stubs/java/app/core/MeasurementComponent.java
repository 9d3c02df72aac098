package app.core;

/**
 * Compile-only stand-in for the common base of the measurement service's internal parts (their log
 * and the thread and state checks), used only by the unreached GA cluster of app.core (copies of
 * Google measurement-service internals): base of AppService, EventDispatcher, ConfigStore,
 * AnalyticsStore, AnalyticsHost, AdExposureTracker and BaseTracker. Members are the ones those
 * files use; nothing in the app reaches it.
 */
public class MeasurementComponent {
  public MeasurementLog getLog() {
    return null;
  }

  public MeasurementLog getLogger() {
    return null;
  }

  public void prepare() {
  }

  public void checkThread() {
  }

  public void checkOnWorkerThread() {
  }

  public void checkInitialized() {
  }

  public void checkReady() {
  }

  public void checkStarted() {
  }

  public void ensureInitialized() {
  }

  public void ensureReady() {
  }

  public void ensureStarted() {
  }

  public void ensureWorkerThread() {
  }

  public void ensureOpen() {
  }

  public void assertInitialized() {
  }

  public void assertStarted() {
  }

  public void assertOnWorkerThread() {
  }

  public void verifyInitialized() {
  }
}
