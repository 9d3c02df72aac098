package app.core;

/**
 * Compile-only stand-in for a camera status update of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (built by MapViewAdapter). Members are the ones those
 * files call; nothing in the app reaches it.
 */
public class CameraUpdate extends MapUpdate {
  public final int type;
  public GeoRect bounds;
  public GeoPoint target;
  public float zoom;
  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;

  public CameraUpdate(int type) {
    this.type = type;
  }
}
