package app.core;

/**
 * Camera target and zoom.
 */
public class CameraPosition {
  public GeoCoordinate target;
  public float zoom;

  public CameraPosition(GeoCoordinate target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CameraPosition)) return false;
    CameraPosition that = (CameraPosition) o;
    return Float.compare(that.zoom, zoom) == 0
        && (target == null ? that.target == null : target.equals(that.target));
  }

  @Override
  public int hashCode() {
    return 31 * (target == null ? 0 : target.hashCode()) + Float.floatToIntBits(zoom);
  }
}
