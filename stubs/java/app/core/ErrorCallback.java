package app.core;

/**
 * Compile-only stand-in for the failure callback of the measurement service's jobs, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * JobFailureHandler. Members are the ones those files use; nothing in the app reaches it.
 */
public interface ErrorCallback {
  void onFailure(Throwable error);
}
