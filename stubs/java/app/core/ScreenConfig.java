package app.core;

/**
 * Compile-only stand-in for the screen metrics holder of the Baidu map SDK (not served), used only
 * by the unreached Baidu map chain of app.core (read by MapOverlayManager). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public class ScreenConfig {
  public static float density = 1f;
  public static int densityDpi = 160;
}
