package app.core;

/**
 * Compile-only stand-in for the measurement service's internal delayed task, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals): ResumeTask,
 * ScreenSessionTracker and WorkerTaskRunnable. Members are the ones those files use; nothing in
 * the app reaches it.
 */
public class BaseTask {
  public AppService component;
  public long scheduledAt;
  public boolean active;

  public BaseTask(AppService service) {
  }

  public void execute() {
  }

  public void finish() {
  }

  public void cancel() {
  }

  public void schedule(long delayMillis) {
  }
}
