package app.core;

/**
 * Compile-only stand-in for the measurement service's internal job dispatcher, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * DeferredUpdateTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class JobDispatcher {
  public Object pendingTask;

  public static void applyRequest(JobDispatcher dispatcher, UserPropertyDetails request) {
  }

  public EventDispatcher getEventDispatcher() {
    return null;
  }
}
