package app.core;

/**
 * Camera events of the map a city is shown on: a camera move the user starts arms the zoom-out
 * check that runs when the camera comes to rest.
 */
public class MapCallback implements CameraMoveListener {
  public final MapController controller;

  public MapCallback(MapController controller) {
    this.controller = controller;
  }

  @Override
  public void onCameraMove() {
  }

  @Override
  public void onCameraMoveStarted() {
    controller.zoomCheckPending = true;
  }

  @Override
  public void onCameraIdle() {
  }
}
