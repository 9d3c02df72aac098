package app.core;

/**
 * Compile-only stand-in for the map surface kind enum of the Baidu map SDK (not served), used only
 * by the unreached Baidu map chain of app.core (switched on in EnumSwitchMaps). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public enum SurfaceViewType {
  TextureView,
  GLSurfaceView
}
