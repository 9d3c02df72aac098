package app.core;

import com.google.android.gms.common.util.PlatformVersion;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

/**
 * Battery Utils.
 */
public final class BatteryUtils {

  /**
   * Sticky broadcast filter. Registering a null receiver with it only reads the last battery
   * intent, and nothing stays registered.
   */
  public static IntentFilter batteryStatusFilter =
      new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
  public static float cachedBatteryLevel = Float.NaN;
  public static long lastUpdateTime;

  /**
   * Check the device's power state.
   *
   * @param context any {@link android.content.Context} instance.
   * @return an integer describing the device's state:
   *         <ul>
   *           <li>a negative value if the state is unknown.
   *           <li>0 if the device is not charging and not interactive.
   *           <li>1 if the device is charging and not interactive.
   *           <li>2 if the device is not charging but it is interactive.
   *           <li>3 if the devices is charging and interactive.
   *         </ul>
   */
  @TargetApi (Build.VERSION_CODES.KITKAT_WATCH)
  public static int getPowerState(Context context) {
    // Without an application context the sticky intent can't be read, so the state is reported as
    // unknown.
    if (context == null || context.getApplicationContext() == null) {
      return -1;
    }
    // check if device is charging, state becomes positive when charging
    Intent intent =
        context.getApplicationContext().registerReceiver(null, batteryStatusFilter);
    // A missing intent counts as not plugged in.
    int state = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    // ANDing the state to all plugged states should result in a non-zero value if the device
    // is charging:
    state = (state & (BatteryManager.BATTERY_PLUGGED_AC |
                      BatteryManager.BATTERY_PLUGGED_USB |
                      BatteryManager.BATTERY_PLUGGED_WIRELESS)) != 0 ? 1 : 0;

    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // The charging bit is discarded here: no power manager makes the whole result -1.
    if (powerManager == null) {
      return -1;
    }
    // check if devices is interactive, if so, bit-shifting and ORing with the previous state
    // adds 2 to the state.
    // The resulting value then can be:
    // 0 - device is not charging and not interactive
    // 1 - device is charging and not interactive
    // 2 - device is not charging but it is interactive
    // 3 - devices is charging and interactive
    return state | ((PlatformVersion.isAtLeastKitKatWatch() ? powerManager.isInteractive() :
        powerManager.isScreenOn()) ? 1 : 0) << 1;
  }

  /**
   * Get the current device's battery level.
   *
   * @param context a {@link android.content.Context} object.
   * @return a float value in the range [0, 1], or NaN if battery level could not be obtained.
   */
  public static synchronized float getBatteryLevel(Context context) {
    // Synchronized so the level and its timestamp change together. The cache holds for 60000 ms of
    // elapsed realtime; a NaN cached value always forces a fresh read.
    long now = SystemClock.elapsedRealtime();
    if (now - lastUpdateTime < 60000 && !Float.isNaN(cachedBatteryLevel)) {
      // cache the value when asked for battery in less than 60 s
      return cachedBatteryLevel;
    }
    // get the battery level:
    Intent batteryStatus =
        context.getApplicationContext().registerReceiver(null, batteryStatusFilter);
    if (batteryStatus != null) {
      // Level over scale, e.g. 45 / 100 gives 0.45.
      cachedBatteryLevel =
          (float) batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) /
          (float) batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    }
    // The timestamp is refreshed even when no intent came back, so an earlier cached level is then
    // returned for another 60 s.
    lastUpdateTime = SystemClock.elapsedRealtime();
    return cachedBatteryLevel;
  }
}
