package app.core;

/**
 * Called when the camera comes to rest.
 */
public interface CameraChangeListener {
  void onCameraIdle();
}
