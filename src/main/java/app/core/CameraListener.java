package app.core;

/**
 * Tap on the map where no feature is.
 */
public interface CameraListener {
  void onClick(GeoCoordinate point);
}
