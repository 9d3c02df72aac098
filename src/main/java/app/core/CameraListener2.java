package app.core;

/**
 * Camera movement events.
 */
public interface CameraListener2 {
  void onCameraMove();

  void onCameraMoveStarted();

  void onCameraIdle();
}
