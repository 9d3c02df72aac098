// Stand-in for the map the app maker's map library (not served) gives through
// VLGMapView.getMap(). No renderer: it keeps the camera, bounds, flags and style it is given in
// public fields. Like the library's map, it reports a settled camera after each camera move made
// in code (the dispatcher's handlers get onCameraIdle, its observers onReady), posted to the main
// looper as the end of an animation would be; a test drives gestures through dispatcher.
package com.melrivio.maps.multimap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.core.BaseMapView;
import app.core.CameraCallback;
import app.core.CameraChangeListener;
import app.core.CameraMoveListener;
import app.core.CameraPosition;
import app.core.ComponentRegistry;
import app.core.GeoCoordinate;
import app.core.MapReadyListener;
import app.core.ReadyListener;
import app.core.ResultListener;
import app.core.SourceRegistry;

import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

public class StandInMap extends BaseMapView<FrameLayout> {
  public CameraPosition camera = new CameraPosition(new GeoCoordinate(0, 0), 0);
  public VLGLatLngBounds cameraBounds;
  public VLGLatLngBounds lastFitBounds;
  public int[] padding;
  public int lastDurationMs;
  public final boolean[] flags = new boolean[8];
  public String style;
  public boolean logoEnabled = true;
  public boolean attributionEnabled = true;
  public boolean cityOverview;
  public CameraChangeListener cameraIdleListener;

  public StandInMap(Context context) {
    super(context);
  }

  @Override
  public FrameLayout createView(Context context) {
    return new FrameLayout(context);
  }

  @Override
  public SourceRegistry createDelegate() {
    return new StandInLayers(view.getContext());
  }

  @Override
  public ComponentRegistry createDispatcher() {
    return new ComponentRegistry() { };
  }

  @Override
  public void addViewListener(MapReadyListener listener) {
    listener.onMapReady(this);
  }

  @Override
  public void loadData(String data, ResultListener result) {
    result.onResult(data);
  }

  @Override
  public void setStyle(String styleUrl, ResultListener callback) {
    style = styleUrl;
    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true));
  }

  @Override
  public void setLogoEnabled(boolean enabled) {
    logoEnabled = enabled;
  }

  @Override
  public void setAttributionEnabled(boolean enabled) {
    attributionEnabled = enabled;
  }

  @Override
  public void showCityOverview() {
    cityOverview = true;
  }

  @Override
  public void hideCityOverview() {
    cityOverview = false;
  }

  @Override
  public void setMapCallback(CameraMoveListener callback) {
    if (mapCallback != null) dispatcher.handlers.remove(mapCallback);
    super.setMapCallback(callback);
    dispatcher.handlers.add(callback);
  }

  @Override
  public CameraPosition getCameraPosition() {
    return camera;
  }

  @Override
  public void moveCamera(CameraPosition position) {
    camera = position;
    reportIdle();
  }

  @Override
  public void moveCameraWithZoom(CameraPosition position, int durationMs, CameraCallback callback) {
    camera = position;
    lastDurationMs = durationMs;
    if (callback != null) callback.onFinish();
    reportIdle();
  }

  @Override
  public void moveCameraToPoint(GeoCoordinate center) {
    camera = new CameraPosition(center, camera.zoom);
    reportIdle();
  }

  @Override
  public void setBounds(VLGLatLngBounds bounds) {
    cameraBounds = bounds;
  }

  @Override
  public void setBoundsPadded(VLGLatLngBounds bounds, int padLeft, int padTop, int padRight, int padBottom,
      int durationMs, CameraCallback callback) {
    lastFitBounds = bounds;
    padding = new int[] {padLeft, padTop, padRight, padBottom};
    lastDurationMs = durationMs;
    camera = new CameraPosition(bounds.getCenter(), camera.zoom);
    if (callback != null) callback.onFinish();
    reportIdle();
  }

  private void reportIdle() {
    new Handler(Looper.getMainLooper()).post(() -> {
      for (CameraMoveListener handler : new ArrayList<>(dispatcher.handlers)) handler.onCameraIdle();
      for (ReadyListener observer : new ArrayList<>(dispatcher.observers)) observer.onReady();
    });
  }

  @Override
  public void setCameraListener(CameraChangeListener listener) {
    cameraIdleListener = listener;
  }

  @Override public void setFlagOne(boolean z) { flags[1] = z; }
  @Override public void setZoomGesturesEnabled(boolean z) { flags[2] = z; }
  @Override public void setScrollGesturesEnabled(boolean z) { flags[3] = z; }
  @Override public void setFlagFour(boolean z) { flags[4] = z; }
  @Override public void setFlagFive(boolean z) { flags[5] = z; }
  @Override public void setRotateGesturesEnabled(boolean z) { flags[6] = z; }
  @Override public void setTiltGesturesEnabled(boolean z) { flags[7] = z; }

  @Override public void onCreate(Bundle savedInstanceState) { }
  @Override public void onCreate() { }
  @Override public void onStart() { }
  @Override public void onResume() { }
  @Override public void onPause() { }
  @Override public void onSaveInstanceState(Bundle savedInstanceState) { }
  @Override public void onLowMemory() { }
  @Override public void onStop2() { }
  @Override public void onStop() { }
  @Override public void onDestroy() { }
}
