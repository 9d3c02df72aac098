package app.core;

import android.os.Bundle;

/**
 * Compile-only stand-in for the common base of the measurement service's internal trackers, used
 * only by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ScreenSessionTracker, ResumeTask and MeasurementEventTask. Members are the ones those files use;
 * nothing in the app reaches it.
 */
public class BaseTracker extends MeasurementComponent {
  public AppService appService;
  public AppEngine holder;

  public BaseTracker(AppService service) {
  }

  public boolean needsInitialization() {
    return false;
  }

  public void stopTimers() {
  }

  public AppEngine getEngine() {
    return null;
  }

  public ConfigStore getPreferences() {
    return null;
  }

  public BaseTracker getScreenTracker() {
    return null;
  }

  public Object getCurrentScreen() {
    return null;
  }

  public BaseTracker getEventLogger() {
    return null;
  }

  public void logEvent(String origin, String name, Bundle params) {
  }

  public void record(String name, AppMeasurementInfo info) {
  }
}
