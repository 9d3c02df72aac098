package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A point marker with its normal and selected icons, an optional badge and its feature
 * properties.
 */
public class MapMarker extends MapItem {
  public double latitude;
  public double longitude;
  public MarkerIcon icon;
  public MarkerIcon selectedIcon;
  public final Map<String, Object> properties = new HashMap<>();
  public boolean selected;
  public String badge;
  public Integer badgeBackground;

  public MapMarker(String id) {
    super(id);
  }
}
