package app.core;

/**
 * Compile-only stand-in for the native map status of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (passed to MapListener callbacks). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class ViewportState {
  /** Zoom level. */
  public float a;
  /** Metres per pixel at that level. */
  public double m = 1;
  public int rotation;
  public int tilt;
}
