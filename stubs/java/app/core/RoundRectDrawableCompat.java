package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Compile-only stand-in for cardview-v7's package-private RoundRectDrawableWithShadow (its static
 * RoundRectHelper), set by the unreached RoundRectInitializer. Members are the ones its callers
 * use; nothing in the app reaches it.
 */
public class RoundRectDrawableCompat {
  public static Renderer renderer;

  /** Draws a rounded rectangle. */
  public interface Renderer {
    void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint);
  }
}
