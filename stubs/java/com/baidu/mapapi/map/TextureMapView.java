package com.baidu.mapapi.map;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.baidu.mapsdkplatform.comapi.map.ac;

/**
 * Compile-only stand-in for TextureMapView of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (read by MapScaleListener and MapOverlayManager). Members
 * are the ones those files call; nothing in the app reaches it.
 */
public class TextureMapView extends FrameLayout {
  /** Scale-bar lengths in metres by zoom level. */
  public static final SparseIntArray x = new SparseIntArray();

  public ac a_3 = new ac();
  public float l;
  public View k;
  public TextView i;
  public TextView j;
  public ZoomControlsView e = new ZoomControlsView();

  public TextureMapView(Context context) {
    super(context);
    k = new View(context);
    i = new TextView(context);
    j = new TextView(context);
  }
}
