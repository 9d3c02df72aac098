package app.core;

/**
 * Compile-only stand-in for Play services' call result (served only under another name), named by
 * the unreached ConnectionlessApiException. Nothing in the app reaches it.
 */
public interface CallResult {
}
