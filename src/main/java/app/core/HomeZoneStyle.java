package app.core;

import android.support.v4.content.ContextCompat;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.map.MapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Style of the home-zone fill and outline layers, and the walking route line.
 */
public class HomeZoneStyle {
  public static final String FILL_LAYER = "home-zones-fill-source";
  public static final String LINE_LAYER = "home-zones-line-source";
  public static final String ROUTE_LAYER = "route-source";

  public final MapFragment view;
  public BaseMapView map;
  public Integer fillColor;
  public Float fillOpacity;
  public Integer lineColor;
  public Float lineWidth;

  public HomeZoneStyle(MapFragment view) {
    this.view = view;
  }

  public void setHomeZonesVisible(boolean visible) {
    if (visible) {
      map.showSource(FILL_LAYER);
      map.showSource(LINE_LAYER);
    } else {
      map.hideSource(FILL_LAYER);
      map.hideSource(LINE_LAYER);
    }
  }

  public void setRouteVisible(boolean visible) {
    if (visible) {
      map.showSource(ROUTE_LAYER);
    } else {
      map.hideSource(ROUTE_LAYER);
    }
  }

  /**
   * Draws an encoded polyline (precision 5); null removes the route.
   */
  public void setRoute(String polyline) {
    if (polyline == null) {
      map.removeSource(ROUTE_LAYER);
      return;
    }
    List<GeoCoordinate> points = new ArrayList<>();
    for (Point point : PolylineUtils.decode(polyline, 5)) {
      points.add(new GeoCoordinate(point.latitude(), point.longitude()));
    }
    LineItem route = new LineItem(ROUTE_LAYER);
    route.setLineColor(ContextCompat.getColor(view.getContext(), R.color.tint));
    route.setLineWidth(4.0F);
    route.polygons = Collections.singletonList(points);
    map.addSource(ROUTE_LAYER, LayerType.LINE, new ArrayList<MapItem>(Collections.singletonList(route)));
  }
}
