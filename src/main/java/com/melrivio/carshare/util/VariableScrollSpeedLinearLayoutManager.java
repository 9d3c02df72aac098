/*
 * LinearLayoutManager whose smooth scrolls run at a speed scaled by a fixed multiplier, using a
 * LinearSmoothScroller built afresh for each smoothScrollToPosition call.
 */
package com.melrivio.carshare.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Multiplies the time spent per pixel, so 2 makes scrolls twice as slow and 0.5 twice as fast.
     */
    public final float speedMultiplier;

    public VariableScrollSpeedLinearLayoutManager(Context context, float speedMultiplier) {
        super(context);
        this.speedMultiplier = speedMultiplier;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        LinearSmoothScroller linearSmoothScroller =new LinearSmoothScroller(context) {
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The base value is milliseconds per pixel, so a base of 0.1 ms with a multiplier
                // of 2 gives 0.2 ms per pixel.
                return super.calculateSpeedPerPixel(displayMetrics) * VariableScrollSpeedLinearLayoutManager.this.speedMultiplier;
            }

            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from this layout manager's own orientation
                // and current layout.
                return VariableScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
