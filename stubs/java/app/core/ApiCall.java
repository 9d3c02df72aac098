package app.core;

/**
 * Compile-only stand-in for Play services' API call (served only under another name) that the
 * unreached ConnectionlessApiException enqueues. Nothing in the app reaches it.
 */
public class ApiCall<R, A> {
}
