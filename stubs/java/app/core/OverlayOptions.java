package app.core;

/**
 * Compile-only stand-in for OverlayOptions of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (MapOverlayManager.addOverlay). Members are the ones those
 * files call; nothing in the app reaches it.
 */
public abstract class OverlayOptions {
  public abstract Overlay build();
}
