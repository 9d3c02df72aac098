package app.core;

/**
 * Compile-only stand-in for an item queued in the measurement service, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): FlushTask. Members are
 * the ones those files use; nothing in the app reaches it.
 */
public class PendingItem {
}
