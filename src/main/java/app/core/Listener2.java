package app.core;

/**
 * Long press on the map.
 */
public interface Listener2 {
  void onMapLongClick(GeoCoordinate point);
}
