package app.core;

/**
 * Compile-only stand-in for the overlay kind enum of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (Overlay.type). Members are the ones those files call;
 * nothing in the app reaches it.
 */
public enum OverlayType {
  marker,
  polyline,
  popup
}
