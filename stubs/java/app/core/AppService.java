package app.core;

import android.content.Context;
import java.util.List;
import java.util.Map;

/**
 * Compile-only stand-in for the measurement service's internal app-side service, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals):
 * AppInstallTask, AppInstanceIdCallable, DelegatingCallback, FetchTask, MeasurementEventTask,
 * UserPropertyRemoveTask, ReloadTask, ShutdownTask and the task and tracker bases. Members are the
 * ones those files use; nothing in the app reaches it.
 */
public class AppService extends MeasurementComponent {
  public Context context;
  public Object clock;

  public AnalyticsStore getAppInfos() {
    return null;
  }

  public AnalyticsStore getStore() {
    return null;
  }

  public AnalyticsStore getDataStore() {
    return null;
  }

  public AnalyticsStore getDatabase() {
    return null;
  }

  public BaseTracker getTracker() {
    return null;
  }

  public MeasurementComponent getScheduler() {
    return null;
  }

  public MeasurementLog getLogFormatter() {
    return null;
  }

  public ConfigStore getSettings() {
    return null;
  }

  public AnalyticsHost getAnalyticsHost() {
    return null;
  }

  public void syncAppMetadata(ParcelableData data) {
  }

  public void recordInstall(ParcelableData data) {
  }

  public void handleResponse(String result, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
  }

  public void reload() {
  }
}
