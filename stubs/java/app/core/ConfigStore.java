package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Compile-only stand-in for the measurement service's internal persisted config (its
 * SharedPreferences and the values kept there), used only by the unreached GA cluster of app.core
 * (copies of Google measurement-service internals): LongPreference, StringPreference,
 * SessionTimestamp, PersistedValueWriter and the GA tasks that read its values. Members are the
 * ones those files use; nothing in the app reaches it.
 */
public class ConfigStore extends MeasurementComponent {
  public AppService context;
  public StringPreference appInstanceIdPref;
  public LongPreference engagementTime;
  public AtomicLong lastEngagementTimestamp;
  public AtomicReference<String> appInstanceId;

  public static SharedPreferences getPreferences(ConfigStore store) {
    return null;
  }

  public SharedPreferences getPreferences() {
    return null;
  }

  public MeasurementUtils getUtils() {
    return null;
  }

  public void setMeasurementEnabled(boolean enabled) {
  }

  public long valueFor(Context context, String appId) {
    return 0;
  }
}
