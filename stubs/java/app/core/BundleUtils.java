package app.core;

import android.os.Bundle;

/**
 * Compile-only stand-in for the measurement service's internal Bundle helpers, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ScreenSessionTracker. Members are the ones those files use; nothing in the app reaches it.
 */
public class BundleUtils {
  public static void addScreenParams(Object screen, Bundle params) {
  }
}
