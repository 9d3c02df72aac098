package app.core;

import android.view.View;

/**
 * Compile-only stand-in for InfoWindow of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (shown and hidden by MapEventHandler). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class InfoWindow {
  public View view;
  public boolean alwaysVisible;
}
