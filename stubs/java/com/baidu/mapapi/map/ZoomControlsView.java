package com.baidu.mapapi.map;

/**
 * Compile-only stand-in for the zoom buttons of the map views of the Baidu map SDK (not served),
 * used only by the unreached Baidu map chain of app.core (field e of MapView/TextureMapView).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class ZoomControlsView {
  public boolean shown;
  public boolean zoomInEnabled;
  public boolean zoomOutEnabled;

  public boolean a() {
    return shown;
  }

  public void a(boolean enabled) {
    zoomInEnabled = enabled;
  }

  public void b(boolean enabled) {
    zoomOutEnabled = enabled;
  }
}
