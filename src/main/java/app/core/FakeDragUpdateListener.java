/*
 * Turns an animator's absolute integer values into step-by-step fake drags on the pager's view
 * pager.
 */
package app.core;

import android.animation.ValueAnimator;

public class FakeDragUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PagerAutoScroller pager;
    public int lastValue;

    public FakeDragUpdateListener(PagerAutoScroller pager) {
        this.pager = pager;
        lastValue = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final int newValue = (Integer) valueAnimator.getAnimatedValue();
        final int delta = newValue - lastValue;
        lastValue = newValue;
        pager.viewPager.fakeDragBy(delta * -1);
    }
}
