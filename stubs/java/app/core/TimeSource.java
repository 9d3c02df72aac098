package app.core;

/**
 * Compile-only stand-in for the measurement service's internal clock, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): TimedGate and
 * SessionTimestamp. Members are the ones those files use; nothing in the app reaches it.
 */
public interface TimeSource {
  long now();
}
