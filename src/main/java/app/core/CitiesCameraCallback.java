package app.core;

/**
 * End of the camera flight over all cities: touch handling comes back.
 */
public class CitiesCameraCallback implements CameraCallback {
  public final MapController controller;

  public CitiesCameraCallback(MapController controller) {
    this.controller = controller;
  }

  @Override
  public void onFinish() {
    MapController.onCameraAnimationFinished(controller);
  }

  @Override
  public void onCancel() {
    MapController.onCameraAnimationFinished(controller);
  }
}
