package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rings of a home zone, read from a GeoJSON Polygon or MultiPolygon geometry.
 */
public class HomeZoneArea {
  public List<List<GeoCoordinate>> polygons = new ArrayList<>();

  public void setPolygons(List<List<GeoCoordinate>> polygons) {
    this.polygons = polygons;
  }

  /**
   * Every ring of every polygon becomes one list; GeoJSON positions are [longitude, latitude].
   */
  public static HomeZoneArea parse(String geojson) throws JSONException {
    JSONObject geometry = new JSONObject(geojson);
    String type = geometry.getString("type");
    JSONArray coordinates = geometry.getJSONArray("coordinates");
    HomeZoneArea area = new HomeZoneArea();
    if ("Polygon".equals(type)) {
      addRings(area.polygons, coordinates);
    } else if ("MultiPolygon".equals(type)) {
      for (int i = 0; i < coordinates.length(); i++) {
        addRings(area.polygons, coordinates.getJSONArray(i));
      }
    } else {
      throw new JSONException("Unsupported geometry type " + type);
    }
    return area;
  }

  private static void addRings(List<List<GeoCoordinate>> rings, JSONArray polygon) throws JSONException {
    for (int i = 0; i < polygon.length(); i++) {
      JSONArray ring = polygon.getJSONArray(i);
      List<GeoCoordinate> points = new ArrayList<>();
      for (int j = 0; j < ring.length(); j++) {
        JSONArray position = ring.getJSONArray(j);
        points.add(new GeoCoordinate(position.getDouble(1), position.getDouble(0)));
      }
      rings.add(points);
    }
  }
}
