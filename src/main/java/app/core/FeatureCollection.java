package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON FeatureCollection.
 */
public class FeatureCollection extends GeoJsonObject {
    public final List<Feature> features = new ArrayList<>();

    public FeatureCollection(JSONObject json) throws JSONException {
        super(json);
        JSONArray list = json.optJSONArray("features");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                features.add(new Feature(list.getJSONObject(i)));
            }
        }
    }
}
