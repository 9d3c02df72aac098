package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GeoJSON Feature: its properties and its geometry.
 */
public class Feature extends GeoJsonObject {
    public final JSONObject properties;
    public final GeoJsonObject geometry;

    public Feature(JSONObject json) throws JSONException {
        super(json);
        JSONObject props = json.optJSONObject("properties");
        this.properties = props == null ? new JSONObject() : props;
        JSONObject geometryJson = json.optJSONObject("geometry");
        this.geometry = geometryJson == null ? null : new GeoJsonObject(geometryJson);
    }
}
