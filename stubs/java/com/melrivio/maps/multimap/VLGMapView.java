// Stand-in for com.melrivio.maps.multimap.VLGMapView of the app maker's map library (not
// served; it wraps a native renderer). It holds a StandInMap, which keeps what the app gives it.
package com.melrivio.maps.multimap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.BaseMapView;

public class VLGMapView extends FrameLayout {
  public final StandInMap map;

  public VLGMapView(Context context) {
    this(context, null);
  }

  public VLGMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    map = new StandInMap(context);
    map.loadWithCallback(null, result -> { });
    addView(map.view);
  }

  public BaseMapView getMap() {
    return map;
  }
}
