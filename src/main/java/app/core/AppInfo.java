/*
 * Holds an app's name, version, id and installer id; toString puts them into a map keyed by field
 * name and passes it with 0 to the inherited describe.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AppInfo extends BaseModel<AppInfo> {

  public String appName;
  public String appVersion;
  public String appId;
  public String appInstallerId;

  @Override
  public final String toString() {
    Map<String, Object> values = new HashMap<>();
    values.put("appName", appName);
    values.put("appVersion", appVersion);
    values.put("appId", appId);
    values.put("appInstallerId", appInstallerId);
    return describe(values, 0);
  }
}
