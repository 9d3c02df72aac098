package app.core;

/**
 * Compile-only stand-in for the measurement service's internal front, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): ByteArrayLoader,
 * ConditionalPropertyClearTask, FlushTask, PutTask, QueryTask, ResultCollectorTask,
 * ResultDispatchTask and SetMeasurementEnabledTask. Members are the ones those files use; nothing
 * in the app reaches it.
 */
public class MeasurementService extends AppService {
  public AnalyticsHost analytics;

  public static void verifyState() {
  }

  public EventDispatcher getDispatcher() {
    return null;
  }

  public EventDispatcher getEventDispatcher() {
    return null;
  }

  public EventDispatcher getRemoteService() {
    return null;
  }

  public ConfigStore getPersistedConfig() {
    return null;
  }

  public MeasurementUtils getUtils() {
    return null;
  }

  public UserPropertyDetails getUserProperties() {
    return null;
  }

  public void put(String namespace, String name, Object value, long timestamp) {
  }

  public void handle(PendingItem item) {
  }
}
