package app.core;

/**
 * Compile-only stand-in for the map surface kind of MapOverlayManager of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (MapOverlayManager.viewType).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public enum MapViewType {
  GLSurfaceView,
  TextureView
}
