package app.core;

/**
 * Compile-only stand-in for the measurement service's internal source of sessions, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ResumeTask. Members are the ones those files use; nothing in the app reaches it.
 */
public interface SessionSource {
  Object create();
}
