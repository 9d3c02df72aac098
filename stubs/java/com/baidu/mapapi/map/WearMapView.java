package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;
import com.baidu.mapsdkplatform.comapi.map.j;

/**
 * Compile-only stand-in for WearMapView of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (read by ZoomOutClickListener and
 * DismissAnimatorListener). Members are the ones those files call; nothing in the app reaches it.
 */
public class WearMapView extends FrameLayout {
  public j a_3 = new j();
  /** The swipe-dismiss listener. */
  public b a;

  public WearMapView(Context context) {
    super(context);
  }

  /** The swipe-dismiss callback (obfuscated WearMapView.b). */
  public interface b {
    void onDismiss();
  }
}
