package app.core;

import com.baidu.mapapi.map.WearMapView;

/**
 * Compile-only stand-in for the dismiss callbacks of WearMapView of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (read by
 * DismissAnimatorListener). Members are the ones those files call; nothing in the app reaches it.
 */
public class WearDismissCallbacks implements ViewHolderItem.DismissCallbacks {
  public WearMapView mapView;
}
