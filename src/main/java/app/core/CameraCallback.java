package app.core;

/**
 * End of a camera animation.
 */
public interface CameraCallback {
  void onFinish();

  void onCancel();
}
