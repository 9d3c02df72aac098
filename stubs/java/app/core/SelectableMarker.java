package app.core;

import java.util.List;

/**
 * Compile-only stand-in for a marker that can carry a view holder of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (MapOverlayManager). Members are
 * the ones those files call; nothing in the app reaches it.
 */
public class SelectableMarker extends Overlay {
  public ViewHolderState.Callback2 callback;
  public List<Object> labels;
  public ViewHolderState holder;
}
