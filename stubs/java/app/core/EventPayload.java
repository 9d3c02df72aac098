package app.core;

/**
 * Compile-only stand-in for the measurement service's internal event parcel (name, params, origin,
 * timestamp), used only by the unreached GA cluster of app.core (copies of Google measurement-
 * service internals): EventCreator, IMeasurementService and the GA tasks that send events. Members
 * are the ones those files use; nothing in the app reaches it.
 */
public class EventPayload {
  public EventPayload(String name, EventParams params, String origin, long timestamp) {
  }
}
