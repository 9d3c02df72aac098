package app.core;

/**
 * Compile-only stand-in for the measurement service's internal string helpers, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * StringPreference. Members are the ones those files use; nothing in the app reaches it.
 */
public class StringUtils {
  public static boolean areEqual(String first, String second) {
    return false;
  }
}
