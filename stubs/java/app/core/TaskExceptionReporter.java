package app.core;

/**
 * Compile-only stand-in for the analytics service's report of a task run on the wrong thread, used
 * only by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * WorkerTaskRunnable. Members are the ones those files use; nothing in the app reaches it.
 */
public class TaskExceptionReporter implements Runnable {
  public TaskExceptionReporter(AnalyticsHost host, Runnable task, String message) {
  }

  @Override
  public void run() {
  }
}
