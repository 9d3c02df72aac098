package app.core;

import android.animation.Animator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pager adapter whose pages move on by a fake drag: it keeps the pager and the running animator.
 */
public abstract class PagerAutoScroller extends FragmentStatePagerAdapter {
    public final ViewPager viewPager;
    public Animator animator;

    public PagerAutoScroller(FragmentManager fragmentManager, ViewPager viewPager) {
        super(fragmentManager);
        this.viewPager = viewPager;
    }
}
