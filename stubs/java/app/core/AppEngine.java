package app.core;

/**
 * Compile-only stand-in for the measurement service's internal engine, used only by the unreached
 * GA cluster of app.core (copies of Google measurement-service internals): ResumeTask. Members are
 * the ones those files use; nothing in the app reaches it.
 */
public class AppEngine {
  public Object source;

  public void start(Object session) {
  }
}
