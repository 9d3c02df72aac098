package app.core;

/**
 * Compile-only stand-in for the window rectangle of a map status of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (read by MapViewState). Members
 * are the ones those files call; nothing in the app reaches it.
 */
public class PixelRect {
  public int left;
  public int top;
  public int right;
  public int bottom;
}
