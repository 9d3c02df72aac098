package app.core;

/**
 * Compile-only stand-in for the measurement service's internal component holding its state
 * provider and log tag, used only by the unreached GA cluster of app.core (copies of Google
 * measurement-service internals): PersistedValueWriter and AppInstallTask. Members are the ones
 * those files use; nothing in the app reaches it.
 */
public class AppComponent {
  public AppComponent stateProvider;
  public String tag;

  public static Object forLog(String appId) {
    return null;
  }

  public AppState getAppState() {
    return null;
  }
}
