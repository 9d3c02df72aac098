package app.core;

import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

/**
 * Camera of a map.
 */
public interface MapFeatureHost {
  CameraPosition getCameraPosition();

  void moveCamera(CameraPosition position);

  void moveCameraWithZoom(CameraPosition position, int durationMs, CameraCallback callback);

  void moveCameraToPoint(GeoCoordinate center);

  void setBounds(VLGLatLngBounds bounds);

  void setBoundsPadded(VLGLatLngBounds bounds, int padLeft, int padTop, int padRight, int padBottom,
      int durationMs, CameraCallback callback);

  void setCameraListener(CameraChangeListener listener);
}
