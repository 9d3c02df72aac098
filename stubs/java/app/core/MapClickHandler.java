package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-only stand-in for the map click listener of the adapter of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core
 * (MapOverlayManager.mapClickListener). Members are the ones those files call; nothing in the app
 * reaches it.
 */
public class MapClickHandler {
  public Owner owner = new Owner();

  public void onPoiClick(PoiInfo poi) {
  }

  /** Holds the tap listeners. */
  public static class Owner {
    public List<MapTapListener> tapListeners = new ArrayList<>();
  }
}
