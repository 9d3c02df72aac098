package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeRevealLayout of the swipe-reveal-layout library (not served): a plain
 * FrameLayout whose drag can be locked.
 */
public class SwipeRevealLayout extends FrameLayout {

    public boolean lockDrag = false;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }
}
