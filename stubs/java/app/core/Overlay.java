package app.core;

import android.os.Bundle;

/**
 * Compile-only stand-in for Overlay of the Baidu map SDK (not served), used only by the unreached
 * Baidu map chain of app.core (added through MapOverlayManager). Members are the ones those files
 * call; nothing in the app reaches it.
 */
public class Overlay extends MapOverlay {
  public Listener listener;
  public OverlayType type;

  public void saveToBundle(Bundle bundle) {
    bundle.putString("id", id);
  }

  /** Told when an overlay changes. */
  public interface Listener {
  }
}
