package app.core;

/**
 * Marker layers of the map; the name is the layer id and the marker's "type" property.
 */
public enum MarkerType {
  PARKING,
  FREE_VEHICLE,
  JOURNEY_VEHICLE,
  CITY,
  USER_POS
}
