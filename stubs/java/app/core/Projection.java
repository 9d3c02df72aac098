package app.core;

/**
 * Compile-only stand-in for the overlay factory of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (MapOverlayManager.overlayFactory). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class Projection {
}
