/*
 * Converts a ValueAnimator's absolute integer value into incremental fake drags on the owner's
 * view pager, moving the pager in the opposite direction to the value's growth.
 */
package app.core;

import android.animation.ValueAnimator;

public class DragAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public int lastValue;

    public final SlideAdapter owner;

    public DragAnimationUpdater(SlideAdapter owner) {
        this.owner = owner;
        this.lastValue = 0;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (int) animation.getAnimatedValue();
        // Animated values are absolute, so only the step since the last frame is applied: values
        // 0, 30, 50 yield drags of -30 then -20.
        int delta = currentValue - this.lastValue;
        this.lastValue = currentValue;
        this.owner.viewPager.fakeDragBy(-1 * delta);
    }
}
