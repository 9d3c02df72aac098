/*
 * Manages map overlays by forwarding to the BaseMapView and its delegate, using each MarkerType's
 * enum name as the layer or source id. It also builds MapMarker objects: a city marker from a
 * VlgCity, and a user-position marker that is placed straight into a symbol layer. mapLayer must
 * be set before any instance method is called.
 */
package app.core;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;

import java.util.Arrays;
import java.util.List;

public class MapOverlayController {
   public BaseMapView mapLayer;

   public void addOverlayItems(String id, LayerType type, List<MapItem> items) {
      mapLayer.delegate.addFeatureLayer(id, type, items);
   }

   public void clearMarkers(MarkerType type) {
      // Removes by source name on the map view itself, while show and hide go through its
      // delegate.
      mapLayer.removeSource(type.name());
   }

   public void showMarkers(MarkerType type) {
      BaseMapView layer = this.mapLayer;
      String s = type.name();
      layer.delegate.showLayer(s);
   }

   public void hideMarkers(MarkerType type) {
      BaseMapView layer = this.mapLayer;
      String s = type.name();
      layer.delegate.hideLayer(s);
   }

   public static MapMarker createCityMarker(VlgCity city) {
      // The city id is both the marker id and its entity_id property, and the type property is the
      // CITY name, matching how layers are keyed by MarkerType names.
      MapMarker marker = new MapMarker(city.getId());
      Double lat = city.getPosition().getLat();
      Double lon = city.getPosition().getLon();
      marker.latitude = lat;
      marker.longitude = lon;
      MarkerIcon icon = new MarkerIcon(null, R.drawable.img_city_default);
      // Normal and selected icons use the same drawable, so selecting the marker does not change
      // its look.
      MarkerIcon selectedIcon = new MarkerIcon(null, R.drawable.img_city_default);
      marker.icon = icon;
      marker.selectedIcon = selectedIcon;
      String id = city.getId();
      marker.properties.put("entity_id", id);
      String s = MarkerType.CITY.name();
      marker.properties.put("type", s);
      return marker;
   }

   public void showUserPosition(GeoCoordinate coordinate) {
      // A null position returns before touching the map, so any existing user marker stays as it
      // is.
      if (coordinate == null) {
         return;
      }

      MarkerIcon icon = new MarkerIcon(null, R.drawable.user_position);
      MapMarker marker = new MapMarker(MarkerType.USER_POS.name());
      Double lat = coordinate.latitude;
      Double lon = coordinate.longitude;
      marker.latitude = lat;
      marker.longitude = lon;
      marker.icon = icon;
      marker.selectedIcon = icon;
      BaseMapView layer = this.mapLayer;
      String s = MarkerType.USER_POS.name();
      LayerType layerType = LayerType.SYMBOL;
      // Marker id and layer id are both the USER_POS name, and the layer receives a one-element
      // list.
      List list = Arrays.asList(new MapMarker[]{marker});
      layer.delegate.addFeatureLayer(s, layerType, list);
   }
}
