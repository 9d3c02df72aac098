package app.core;

/**
 * Compile-only stand-in for Polyline of the Baidu map SDK (not served), used only by the unreached
 * Baidu map chain of app.core (clicked through MapEventHandler). Members are the ones those files
 * call; nothing in the app reaches it.
 */
public class PolylineOverlay extends Overlay {
}
