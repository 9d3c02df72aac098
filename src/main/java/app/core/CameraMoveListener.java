package app.core;

/**
 * Camera movement events.
 */
public interface CameraMoveListener {
  void onCameraMove();

  void onCameraMoveStarted();

  void onCameraIdle();
}
