package app.core;

import android.graphics.Point;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/**
 * Compile-only stand-in for the map controller (MapController of comapi.map) of the Baidu map SDK
 * (not served), used only by the unreached Baidu map chain of app.core (the mapControl of
 * MapOverlayManager and the controller of the map surfaces). Members are the ones those files
 * call; nothing in the app reaches it.
 */
public class Projection2 {
  /** Maximum zoom level. */
  public float a = 21;
  /** Minimum zoom level. */
  public float b = 3;
  public NativeMapHandle nativeMapHandle;
  public NativeMapHandle nativeHandle;
  public Layer baseLayer = new Layer();
  public Layer trafficLayer = new Layer();
  public Layer indoorLayer = new Layer();
  public Layer layer = new Layer();
  public boolean layersVisible;
  public boolean dirty;
  public boolean gesturesEnabled;
  public boolean zoomGesturesEnabled;
  public boolean overlayEnabled;
  public int width;
  public int height;
  public MapViewState lastViewState;
  public MapViewState mapState = new MapViewState();
  public ViewportState viewport = new ViewportState();
  public final List<MapListener> listeners = new ArrayList<>();

  /** The current native status. */
  public ViewportState c() {
    return viewport;
  }

  public ViewportState getViewport() {
    return viewport;
  }

  public void applyViewport(ViewportState state) {
  }

  public void animateViewport(ViewportState state, int durationMs) {
  }

  public MapViewState getMapState() {
    return mapState;
  }

  public void setMapState(MapViewState state, int durationMs) {
    mapState = state;
  }

  public void addListener(MapListener listener) {
    listeners.add(listener);
  }

  public void clearBuffers() {
  }

  public void addOverlayToMap(Bundle data) {
  }

  public void setOverlayEnabled(boolean enabled) {
    overlayEnabled = enabled;
  }

  public float getZoomToBound(int left, int bottom, int right, int top, int width, int height) {
    return 0;
  }

  public GeoPoint2 fromScreenPoint(int x, int y) {
    return new GeoPoint2(0, 0);
  }

  public Point toScreenPoint(GeoPoint2 point) {
    return new Point();
  }

  /** A native layer. */
  public static class Layer {
    public long handle;
    public long id;
  }
}
