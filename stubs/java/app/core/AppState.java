package app.core;

import android.content.Context;

/**
 * Compile-only stand-in for the app state holder of an unidentified library (not served), used
 * only by the unreached orphan OldLogCleaner and by PersistedValueWriter of the unreached GA
 * cluster (as the measurement service's persisted config). Members are the ones its callers use;
 * nothing in the app reaches it.
 */
public class AppState {
  public static final AppState INSTANCE = new AppState();
  public Context context;
  public SessionTimestamp sessionTimestamp;

  public static AppState getInstance() {
    return INSTANCE;
  }

  public boolean isReady() {
    return false;
  }
}
