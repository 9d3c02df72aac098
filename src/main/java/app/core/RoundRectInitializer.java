/*
 * On install, replaces the static renderer in RoundRectDrawableCompat with one that calls
 * Canvas.drawRoundRect, using the same radius for x and y. Every later use of that static field
 * draws this way.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectInitializer extends CardRendererBase {

    @Override
    public void install() {
        RoundRectDrawableCompat.renderer = new RoundRectDrawableCompat.Renderer() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint) {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        };
    }
}
