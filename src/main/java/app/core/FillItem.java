package app.core;

import java.util.List;

/**
 * Filled polygons; the first ring of the list is the outer one.
 */
public class FillItem extends MapItem {
  public Integer fillColor;
  public Float fillOpacity;
  public List<List<GeoCoordinate>> polygons;

  public FillItem(String id) {
    super(id);
  }
}
