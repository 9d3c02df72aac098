package app.core;

/**
 * Compile-only stand-in for the camera change listener registered on the map of the Baidu map SDK
 * (not served), used only by the unreached Baidu map chain of app.core
 * (MapOverlayManager.initOverlays). Members are the ones those files call; nothing in the app
 * reaches it.
 */
public class CameraChangeHandler implements MapListener {
  public final MapOverlayManager manager;

  public CameraChangeHandler(MapOverlayManager manager) {
    this.manager = manager;
  }
}
