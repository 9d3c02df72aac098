package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.core.GeoPoint2;
import app.core.MapOverlayManager;
import app.core.ViewportState;
import com.baidu.mapsdkplatform.comapi.map.j;

/**
 * Compile-only stand-in for MapView of the Baidu map SDK (not served), used only by the unreached
 * Baidu map chain of app.core (the view of MapViewAdapter; the map is never drawn). Members are
 * the ones those files call; nothing in the app reaches it.
 */
public class MapView extends FrameLayout {
  /** Scale-bar lengths in metres by zoom level. */
  public static final SparseIntArray z = new SparseIntArray();

  public j a_3 = new j();
  public float p;
  public View k;
  public TextView i;
  public TextView j;
  public ZoomControlsView e = new ZoomControlsView();
  public boolean paused;
  public MapOverlayManager map;

  public MapView(Context context) {
    super(context);
    k = new View(context);
    i = new TextView(context);
    j = new TextView(context);
  }

  public MapOverlayManager getMap() {
    return map;
  }

  public void a(Context context, Bundle savedInstanceState) {
  }

  public void a(Bundle savedInstanceState) {
  }

  public void a() {
  }

  public void b() {
  }

  public void c() {
  }

  public GeoPoint2 screenToGeo(int x, int y) {
    return new GeoPoint2(0, 0);
  }

  public ViewportState getViewportState() {
    return null;
  }

  public void animateTo(ViewportState state, int durationMs) {
  }

  public void destroy() {
  }
}
