/*
 * Indeterminate progress indicator drawn as a pie wedge. The wedge grows clockwise from the top to
 * a full circle and restarts every two seconds. An endless linear animation feeds progress values
 * from 0 to max into setProgress, which redraws only when the value changes, and onDraw turns
 * progress / max into the sweep angle. The animation starts on attach when the view is visible, is
 * cancelled on detach, and is cancelled or restarted as visibility changes.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.melrivio.android.carsharing.vancouver.R;

public final class CircleProgress extends View {

    public float progress;
    /**
     * Divisor of the sweep: progress equal to max fills the whole circle.
     */
    public float max = 100;

    public final RectF arcBounds = new RectF();
    public final Paint paint;
    public final float padding;
    public final Animation spinAnimation;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        padding = resources.getDimension(R.dimen.default_padding);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.button_ripple));
        spinAnimation = new Animation() {
            @Override
            public final void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // interpolatedTime runs from 0 to 1 over each 2000 ms cycle, so progress runs from
                // 0 to max, for example 50 after one second with max 100.
                updateProgress(CircleProgress.this, max * interpolatedTime);
            }
        };
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(2000);
    }

    /**
     * Static bridge so the anonymous animation can reach the private setter.
     */
    public static void updateProgress(CircleProgress view, float newProgress) {
        view.setProgress(newProgress);
    }

    private void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public final void setMax(float max) {
        if (max != this.max) {
            // Clamped to at least 1 so onDraw never divides by zero or a negative number;
            // setMax(0) stores 1.
            this.max = StrictMath.max(1, max);
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not started while hidden; onVisibilityChanged starts it once the view becomes visible.
        if (spinAnimation != null && getVisibility() == VISIBLE){
            startAnimation(spinAnimation);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinAnimation != null){
            spinAnimation.cancel();
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (spinAnimation != null) {
            if (visibility != VISIBLE) {
                spinAnimation.cancel();
            } else {
                startAnimation(spinAnimation);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by padding and then centres it, half a pixel larger on each side: with
        // width 100 and padding 16 the bounds run from -0.5 to 84.5 and are shifted by 8 to run
        // from 7.5 to 92.5.
        arcBounds.set(-.5f, -.5f, getWidth() - padding + .5f, getHeight() - padding + .5f);
        arcBounds.offset(padding / 2, padding / 2);
        // Starts at -90 degrees, the top, and with useCenter true draws a filled wedge; progress
        // 25 of 100 sweeps 90 degrees.
        canvas.drawArc(arcBounds, -90.0f, 360.0f * progress / max, true, paint);
    }
}
