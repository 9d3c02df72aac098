package app.core;

import org.json.JSONObject;

/**
 * A parsed GeoJSON object: its "type" and its JSON.
 */
public class GeoJsonObject {
    public final JSONObject json;

    public GeoJsonObject(JSONObject json) {
        this.json = json;
    }

    public String getType() {
        return json.optString("type", "");
    }

    public JSONObject getJson() {
        return json;
    }
}
