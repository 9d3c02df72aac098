package app.core;

import java.util.List;

/**
 * Lines drawn through each list of points.
 */
public class LineItem extends MapItem {
  public int lineColor;
  public float lineWidth;
  public String cap = "round";
  public String join = "round";
  public List<List<GeoCoordinate>> polygons;

  public LineItem(String id) {
    super(id);
  }

  public void setLineColor(int lineColor) {
    this.lineColor = lineColor;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }
}
