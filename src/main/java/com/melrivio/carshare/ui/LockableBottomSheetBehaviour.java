/*
 * Bottom sheet behavior that can be locked against user interaction. While locked is true, each
 * touch and nested scroll callback returns false, or returns without calling the
 * BottomSheetBehavior implementation. As a result, drags on the sheet and scrolls of its content
 * do not move it. When unlocked, every callback passes straight through.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LockableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {
    public boolean locked = false;

    public LockableBottomSheetBehaviour(){
        super();
    }

    public LockableBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked){
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false leaves touch events with the child views instead of letting the sheet
        // take them for dragging.
        if (!locked) return super.onInterceptTouchEvent(parent, child, event);
        else return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (!locked) return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        else return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // Leaving consumed untouched gives the whole scroll distance to the scrolling child.
        if (!locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Declining here keeps the sheet out of this nested scroll gesture.
        if (!locked) return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        else return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (!locked) super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!locked) return super.onTouchEvent(parent, child, event);
        else return false;
    }
}
