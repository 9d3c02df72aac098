package app.core;

/**
 * Compile-only stand-in for the UI settings holder of the map of the Baidu map SDK (not served),
 * used only by the unreached Baidu map chain of app.core (MapOverlayManager.overlayHelper).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class OverlayHelper {
  public final Projection2 projection;

  public OverlayHelper(Projection2 projection) {
    this.projection = projection;
  }
}
