package app.core;

/**
 * Compile-only stand-in for the camera change listener of the adapter of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core
 * (MapOverlayManager.cameraListener). Members are the ones those files call; nothing in the app
 * reaches it.
 */
public class CameraListenerAdapter {
  public MoveCallback callback;

  /** Camera move callbacks forwarded from the map. */
  public interface MoveCallback {
    void onCameraMoveStarted(int reason);

    void onCameraMove();

    void onCameraIdle();
  }
}
