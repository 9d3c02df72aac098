package app.core;

/**
 * Long press on the map.
 */
public interface MapLongClickListener {
  void onMapLongClick(GeoCoordinate point);
}
