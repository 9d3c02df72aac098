package app.core;

/**
 * Compile-only stand-in for the measurement service's internal engagement timer, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ScreenSessionTracker. Members are the ones those files use; nothing in the app reaches it.
 */
public class ScreenEngagementTask extends BaseTask {
  public ScreenEngagementTask(ScreenSessionTracker tracker, AppService service) {
    super(service);
  }
}
