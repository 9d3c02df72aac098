package app.core;

import android.view.View;

/**
 * Compile-only stand-in for the icon descriptor factory of the Baidu map SDK (not served), used
 * only by the unreached Baidu map chain of app.core (called by MapOverlayManager). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class IconDescriptorFactory {
  public static IconDescriptor fromView(View view) {
    return new IconDescriptor();
  }

  public static IconDescriptor fromView(View view, int densityDpi) {
    return new IconDescriptor();
  }
}
