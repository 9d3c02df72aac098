package app.core;

/**
 * Compile-only stand-in for the parcelable (obfuscated in Play services) that the unreached
 * SettingsCreator builds. Members are the ones its callers use; nothing in the app reaches it.
 */
public class SettingsData {
  public SettingsData(int maxLatency, int weight, long minScoreMillis, long minSampleMillis) {
  }
}
