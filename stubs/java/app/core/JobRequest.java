package app.core;

/**
 * Compile-only stand-in for a job request of the measurement service's job callbacks, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * JobFailureHandler and NoOpCallback. Members are the ones those files use; nothing in the app
 * reaches it.
 */
public class JobRequest {
}
