package app.core;

import org.json.JSONObject;

/**
 * Compile-only stand-in for MapPoi of the Baidu map SDK (not served), used only by the unreached
 * Baidu map chain of app.core (parsed by MapEventHandler). Members are the ones those files call;
 * nothing in the app reaches it.
 */
public class PoiInfo {
  public String name;
  public String uid;

  public void parse(JSONObject data) {
    name = data.optString("tx");
    uid = data.optString("ud");
  }
}
