package app.core;

import android.graphics.Point;
import android.view.ViewGroup;

/**
 * Compile-only stand-in for the layout params of views added to the map of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (used by MapOverlayManager).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class MapViewLayoutParams extends ViewGroup.LayoutParams {
  public MapPosition position;
  public Point point;
  public Mode mode;

  public MapViewLayoutParams(int width, int height, MapPosition position, Point point, Mode mode, int align, int verticalAlign, int yOffset) {
    super(width, height);
    this.position = position;
    this.point = point;
    this.mode = mode;
  }

  /** Where a child view is placed: at a map position or at a screen point. */
  public enum Mode {
    mapMode,
    absoluteMode
  }
}
