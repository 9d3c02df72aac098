package app.core;

/**
 * Compile-only stand-in for the measurement service's internal dispatch task, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * DeferredUpdateTask. Members are the ones those files use; nothing in the app reaches it.
 */
public class DispatchTask implements Runnable {
  public DispatchTask(EventDispatcher dispatcher, Object data) {
  }

  @Override
  public void run() {
  }
}
