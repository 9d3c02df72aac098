/*
 * Acts on the damage report pager only after this fragment has been told it is visible.
 * setUserVisibleHint records the flag, and startAnimation reads the adapter held in callback. It
 * then either passes the adapter's pending item to its host or starts a 400 ms fake-drag animation
 * across the pager.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.view.animation.AccelerateInterpolator;

/**
 * Fragment that, once visible, either hands the pending item to the adapter's host
 * or starts a fake-drag animation on the pager.
 */
public class TabAnimationFragment extends Fragment {

    public interface Callback {
    }

    public Callback callback;
    public DamageSavedResult pager;
    public boolean started = false;
    public boolean userVisible = false;

    /**
     * Returns with started still false until setUserVisibleHint(true) has been called.
     */
    public void startAnimation() {
        if (!userVisible) {
            return;
        }
        started = true;
        // callback must be a DamageReportPagerAdapter; any other Callback fails the cast.
        DamageReportPagerAdapter callback = (DamageReportPagerAdapter) this.callback;
        // From item 1 onward the pending item goes to the host and is then cleared, so a second
        // call in that state passes null.
        if (callback.viewPager.getCurrentItem() >= 1) {
            callback.host.onDamageSaved(callback.pendingItem);
            callback.pendingItem = null;
        } else {
            callback.notifyDataSetChanged();
            Animator animator = callback.animator;
            // A running animator is left alone, so repeated calls do not stack drags.
            if (animator == null || !animator.isStarted()) {
                // Animates from 0 to width−1 pixels, for example 0 to 1079 for a 1080-pixel pager.
                // Each value goes to FakeDragUpdateListener, and the start and end events go to
                // FakeDragListener.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, callback.viewPager.getWidth() - 1);
                valueAnimator.addListener(new FakeDragListener(callback));
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.addUpdateListener(new FakeDragUpdateListener(callback));
                valueAnimator.setDuration(400);
                callback.animator = valueAnimator;
                // The animator is stored even when beginFakeDrag refuses, but it starts only when
                // beginFakeDrag returns true.
                if (callback.viewPager.beginFakeDrag()) {
                    callback.animator.start();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    public TabAnimationFragment() {
        super();
    }
}
