package app.core;

import android.view.View;

/**
 * Compile-only stand-in for the swipe-dismiss touch helper of WearMapView of the Baidu map SDK
 * (not served), used only by the unreached Baidu map chain of app.core (read by
 * DismissAnimatorListener). Members are the ones those files call; nothing in the app reaches it.
 */
public class ViewHolderItem {
  public View view;
  public DismissCallbacks callbacks;

  /** Callbacks of a swipe-dismissed view. */
  public interface DismissCallbacks {
  }
}
