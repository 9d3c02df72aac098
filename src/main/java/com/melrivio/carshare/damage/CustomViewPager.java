/*
 * A ViewPager whose touch paging can be switched off: when the flag is false it neither intercepts
 * nor handles touches, so swipes do nothing and pages change only through calls from code.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
        /**
         * Both constructors set this to true, so paging starts enabled.
         */
        public boolean pagingEnabled;

        public CustomViewPager(Context context) {
            super(context);
            this.pagingEnabled = true;
        }

        public CustomViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.pagingEnabled = true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Because && short-circuits, a disabled pager never calls the parent handler and never
            // claims the gesture, which leaves it to child views.
            return (this.pagingEnabled) && (super.onInterceptTouchEvent(event));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return (this.pagingEnabled) && (super.onTouchEvent(event));
        }

        public void setPagingEnabled(boolean enabled) {
            this.pagingEnabled = enabled;
        }
}
