package app.core;

/**
 * Compile-only stand-in for Play services' pending result (served only under other member names)
 * that the unreached LocationApiHelper returns. Nothing in the app reaches it.
 */
public abstract class PendingResultTask<R> {
}
