package app.core;

/**
 * Compile-only stand-in for the overlay change listener of the Baidu map SDK (not served), used
 * only by the unreached Baidu map chain of app.core (set on overlays by MapOverlayManager).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class OverlayHandler implements Overlay.Listener {
  public final MapOverlayManager manager;

  public OverlayHandler(MapOverlayManager manager) {
    this.manager = manager;
  }
}
