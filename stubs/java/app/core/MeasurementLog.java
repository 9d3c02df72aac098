package app.core;

/**
 * Compile-only stand-in for the measurement service's internal log (its levels and formatter),
 * used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): reached through getLog, getLogger and getLogFormatter. Members are the ones those
 * files use; nothing in the app reaches it.
 */
public class MeasurementLog {
  public Channel error;
  public Channel warning;
  public Channel info;
  public Channel debug;
  public Channel verbose;

  public String getSessionKey() {
    return null;
  }

  public String formatUserProperty(String name) {
    return null;
  }

  /** One log level. */
  public static class Channel {
    public void log(String message, Object... args) {
    }
  }
}
