package app.core;

/**
 * A circle drawn on the map around a centre.
 */
public class SnapshotRequest {
  public String id;
  public GeoCoordinate center;
  public int fillColor;
  public int strokeColor;
  public float strokeWidth;
  public float radiusMeters;
}
