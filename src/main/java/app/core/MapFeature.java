package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A tapped map feature: the tap position, the entity id and the feature properties.
 */
public class MapFeature {
  public String id;
  public final double latitude;
  public final double longitude;
  public final Map<String, Object> properties = new HashMap<>();

  public MapFeature(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
