package app.core;

import android.support.v4.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The GeoJSON data of one FeatureLayerManager layer: map items become features of the source
 * with the same id. Marker icons are added to the style under the names the features carry.
 */
public class FeatureSource {
  public final String sourceId;
  public final MapView mapView;
  public Style style;
  public FeatureCollection features;

  public FeatureSource(Style style, String sourceId, MapView mapView) {
    this.style = style;
    this.sourceId = sourceId;
    this.mapView = mapView;
  }

  public void update(Style style, LayerType type, List<MapItem> items) {
    this.style = style;
    List<Feature> list = new ArrayList<>();
    for (MapItem item : items) {
      if (item instanceof MapMarker) {
        list.add(markerFeature((MapMarker) item));
      } else if (item instanceof FillItem) {
        list.add(Feature.fromGeometry(Polygon.fromLngLats(toPoints(((FillItem) item).polygons))));
      } else if (item instanceof LineItem) {
        List<LineString> lines = new ArrayList<>();
        for (List<Point> line : toPoints(((LineItem) item).polygons)) {
          lines.add(LineString.fromLngLats(line));
        }
        list.add(Feature.fromGeometry(MultiLineString.fromLineStrings(lines)));
      }
    }
    features = FeatureCollection.fromFeatures(list);
    attachStyle(style);
  }

  /**
   * Puts the source back into a (new) style and gives it the current features.
   */
  public void attachStyle(Style style) {
    this.style = style;
    if (features == null) {
      return;
    }
    GeoJsonSource source = style.getSourceAs(sourceId);
    if (source == null) {
      source = new GeoJsonSource(sourceId);
      style.addSource(source);
    }
    source.setGeoJson(features);
  }

  private Feature markerFeature(MapMarker marker) {
    Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude));
    for (java.util.Map.Entry<String, Object> property : marker.properties.entrySet()) {
      feature.addStringProperty(property.getKey(), String.valueOf(property.getValue()));
    }
    feature.addBooleanProperty("selected", marker.selected);
    feature.addStringProperty("icon", addIcon(marker.icon));
    feature.addStringProperty("iconSelected", addIcon(marker.selectedIcon != null ? marker.selectedIcon : marker.icon));
    if (marker.badge != null) {
      feature.addStringProperty("badge", marker.badge);
    }
    return feature;
  }

  private String addIcon(MarkerIcon icon) {
    if (icon == null) {
      return null;
    }
    String name = icon.url != null ? icon.url : "res-" + icon.res;
    if (style.getImage(name) == null && icon.res != 0) {
      style.addImage(name, ContextCompat.getDrawable(mapView.getContext(), icon.res));
    }
    return name;
  }

  private static List<List<Point>> toPoints(List<List<GeoCoordinate>> rings) {
    List<List<Point>> result = new ArrayList<>();
    if (rings != null) {
      for (List<GeoCoordinate> ring : rings) {
        List<Point> points = new ArrayList<>();
        for (GeoCoordinate p : ring) {
          points.add(Point.fromLngLat(p.longitude, p.latitude));
        }
        result.add(points);
      }
    }
    return result;
  }
}
