package app.core;

/**
 * Compile-only stand-in for the conditional user property the measurement service's binder
 * interface passes, used only by the unreached GA cluster of app.core (copies of Google
 * measurement-service internals): IMeasurementService and RemoteMeasurementService. Members are
 * the ones those files use; nothing in the app reaches it.
 */
public class ConditionalUserProperty {
}
