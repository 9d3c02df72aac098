package app.core;

/**
 * Compile-only stand-in for a listener of an unidentified networking library (not served), looked
 * up by the unreached ListenerHandler. Nothing in the app reaches it.
 */
public interface ResponseListener {
}
