package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Compile-only stand-in for the measurement service's internal database store, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * AppInstallTask, AppInstanceIdCallable, FetchTask, QueryTask and UserPropertyRemoveTask. Members
 * are the ones those files use; nothing in the app reaches it.
 */
public class AnalyticsStore extends MeasurementComponent {
  public AppInfo find(String appId) {
    return null;
  }

  public Object find(String id, String startedAt, String filter) {
    return null;
  }

  public Object query(String id, String key, String value) {
    return null;
  }

  public void resetApp(String appId) {
  }

  public SQLiteDatabase getDatabase() {
    return null;
  }

  public void beginTransaction() {
  }

  public void deleteUserProperty(String appId, String name) {
  }

  public void setTransactionSuccessful() {
  }

  public void endTransaction() {
  }
}
