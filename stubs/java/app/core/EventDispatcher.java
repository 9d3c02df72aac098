package app.core;

import android.content.ComponentName;

/**
 * Compile-only stand-in for the measurement service's internal dispatcher to the remote service,
 * used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): the GA tasks and fetchers that queue work on it or read its remote service. Members
 * are the ones those files use; nothing in the app reaches it.
 */
public class EventDispatcher extends MeasurementComponent {
  public RemoteMeasurementService remoteService;
  public RemoteMeasurementService measurementService;
  public IMeasurementService service;

  public static void handleServiceConnected(EventDispatcher dispatcher, ComponentName name) {
  }

  public void handleDisconnect() {
  }

  public void enqueue(Runnable task) {
  }

  public void dispatch(Runnable task) {
  }

  public void dispatch(IMeasurementService service, EventPayload payload, ParcelableData data) {
  }

  public ParcelableData createData(boolean flag) {
    return null;
  }

  public ParcelableData createRequest(boolean flag) {
    return null;
  }

  public ParcelableData getSession(boolean flag) {
    return null;
  }

  public boolean isConnected() {
    return false;
  }

  public void onConnected() {
  }

  public void onConnected(ServiceInterface service) {
  }

  public void log(int level, String message, Object first, Object second, Object third) {
  }

  public void runPending() {
  }

  public void flushQueue() {
  }

  public void onAppInstanceIdRetrieved() {
  }

  public void onRemoteCallSucceeded() {
  }

  public ConfigStore getIdentity() {
    return null;
  }

  public ConfigStore getPreferences() {
    return null;
  }

  public void setConditionalProperty(ConditionalPropertyParcel property) {
  }
}
