/*
 * Looks up the direction and expander views, which a layout may leave out, in a bottom sheet
 * fragment's view. When they are present, it attaches debounced click listeners. Direction calls
 * onDirectionClick, and expander flips the sheet between collapsed and expanded.
 */
package com.melrivio.carshare.fragments;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;

public class BottomSheetFragment_ViewBinding implements Unbinder {
    public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {

        target.directionView = source.findViewById(R.id.direction);

        // Both views are optional, so each listener is attached only when the lookup succeeded.
        if (target.directionView != null) {
            target.directionView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onDirectionClick();
                }
            });
        }

        target.expanderView = source.findViewById(R.id.expander);

        if (target.expanderView != null) {
            target.expanderView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // toggle between collapsed and expanded
                    final int sheetState = target.bottomSheetBehavior.getState();

                    // Dragging, settling or hidden states fall through with no change, so a click
                    // mid-animation does nothing.
                    switch (sheetState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            target.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            target.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
