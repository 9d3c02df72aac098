package app.core;

/**
 * Compile-only stand-in for the base of the measurement service's job callbacks, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals): NoOpCallback.
 * Members are the ones those files use; nothing in the app reaches it.
 */
public class BaseActionTask {
  public BaseActionTask(JobRequest request) {
  }

  public void onCompleted() {
  }
}
