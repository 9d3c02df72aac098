package app.core;

/**
 * Compile-only stand-in for the measurement service's internal typed setting, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * BooleanSetting. Members are the ones those files use; nothing in the app reaches it.
 */
public class SettingBase<T> {
  public SettingBase(String key, T defaultValue) {
  }
}
