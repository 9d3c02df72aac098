package app.core;

/**
 * Compile-only stand-in for MarkerOptions of the Baidu map SDK (not served), used only by the
 * unreached Baidu map chain of app.core (built by MapOverlayManager). Members are the ones those
 * files call; nothing in the app reaches it.
 */
public class MarkerOverlayOptions extends OverlayOptions {
  public boolean draggable;
  public IconDescriptor icon;
  public MapPosition position;
  public int zIndex;
  public int yOffset;
  public ViewHolderState infoHolder;

  @Override
  public Overlay build() {
    SelectableMarker marker = new SelectableMarker();
    marker.holder = infoHolder;
    return marker;
  }
}
