package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GeoJSON text to objects.
 */
public class Checks {

    /** A FeatureCollection or Feature by its "type"; any other type as a plain GeoJsonObject. */
    public static GeoJsonObject parse(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        String type = json.optString("type", "");
        if (type.equals("FeatureCollection")) {
            return new FeatureCollection(json);
        }
        if (type.equals("Feature")) {
            return new Feature(json);
        }
        return new GeoJsonObject(json);
    }
}
