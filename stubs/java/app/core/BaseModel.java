package app.core;

import java.util.Map;

/**
 * Compile-only stand-in for the measurement service's internal model base, used only by the
 * unreached GA cluster of app.core (copies of Google measurement-service internals): AppInfo and
 * AppInstanceIdCallable. Members are the ones those files use; nothing in the app reaches it.
 */
public class BaseModel<T> {
  public String describe(Map<String, Object> values, int indent) {
    return null;
  }

  public String getAppInstanceId() {
    return null;
  }
}
