package app.core;

/**
 * Compile-only stand-in for the measurement service's internal conditional-user-property parcel,
 * used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): ConditionalPropertyClearTask. Members are the ones those files use; nothing in the
 * app reaches it.
 */
public class ConditionalPropertyParcel {
  public ConditionalPropertyParcel(String appId, String origin, ParcelRecord property, long creationTimestamp, boolean active, String triggerEventName, EventPayload timedOutEvent, long triggerTimeout, EventPayload triggeredEvent, long timeToLive, EventPayload expiredEvent) {
  }
}
