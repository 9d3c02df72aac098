package app.core;

/**
 * Compile-only stand-in for the measurement service's internal job completion task, used only by
 * the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * JobFailureHandler. Members are the ones those files use; nothing in the app reaches it.
 */
public class JobCompletionTask implements Runnable {
  public JobCompletionTask(JobFailureHandler handler) {
  }

  @Override
  public void run() {
  }
}
