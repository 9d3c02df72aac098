package app.core;

/**
 * Compile-only stand-in for a settings entry of the measurement service (name, version, flags),
 * used only by the unreached GA cluster of app.core (copies of Google measurement-service
 * internals): AndroidSdkSettings. Members are the ones those files use; nothing in the app reaches
 * it.
 */
public class SettingsEntry {
  public String name;
  public int version;
  public int flags;
}
