package app.core;

/**
 * Compile-only stand-in for the measurement service's internal log helpers, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * ConditionalPropertiesFetcher. Members are the ones those files use; nothing in the app reaches
 * it.
 */
public class LogUtils {
  public static Object wrapAppId(String appId) {
    return null;
  }
}
