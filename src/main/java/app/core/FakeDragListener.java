package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the pager's fake drag when the slide animation ends or is cancelled.
 */
public class FakeDragListener extends AnimatorListenerAdapter {
    public final PagerAutoScroller adapter;

    public FakeDragListener(PagerAutoScroller adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancel is followed by an end, so the drag is ended only once.
        if (adapter.viewPager.isFakeDragging()) {
            adapter.viewPager.endFakeDrag();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
