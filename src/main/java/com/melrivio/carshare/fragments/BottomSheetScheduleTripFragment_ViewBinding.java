/*
 * Binds the schedule-trip sheet's views to the fragment's public fields and wires two clicks: the
 * close icon calls clickOnClose and the schedule text calls clickOnScheduleText. The base class
 * constructor runs first, so inherited bindings exist before these. unbind reverses the work,
 * nulling the fields and removing the click listeners.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.util.SATAutoCompleteTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BottomSheetScheduleTripFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    /**
     * Kept for unbind and cleared there, so a second unbind skips the field reset.
     */
    private BottomSheetScheduleTripFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View closeView;

    private View scheduleTextView;

    public BottomSheetScheduleTripFragment_ViewBinding(final BottomSheetScheduleTripFragment target, final View source) {
        super(target, source);
        this.target = target;
        // A required view that is missing or of another type makes binding fail with an exception
        // that names the field given in the description string.
        target.title = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_title, "field 'title'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.bottom_sheet_SAT_close, "field 'close' and method 'clickOnClose'");
        closeView = view;
        target.close = Utils.castView(view, R.id.bottom_sheet_SAT_close, "field 'close'", AppCompatImageView.class);
        // The debouncing listener drops rapid repeat clicks, so a double tap runs clickOnClose
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.clickOnClose();
            }
        });
        target.originLayout = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_origin_layout, "field 'originLayout'", RelativeLayout.class);
        target.originTextView = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_origin, "field 'originTextView'", SATAutoCompleteTextView.class);
        target.originDot = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_origin_dot, "field 'originDot'", AppCompatImageView.class);
        target.destinationLayout = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_destination_layout, "field 'destinationLayout'", RelativeLayout.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_destination, "field 'destinationTextView'", AutoCompleteTextView.class);
        target.destinationDot = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_destination_dot, "field 'destinationDot'", AppCompatImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.SAT_bottom_sheet_schedule_txt, "field 'scheduleText' and method 'clickOnScheduleText'");
        scheduleTextView = view2;
        target.scheduleText = Utils.castView(view2, R.id.SAT_bottom_sheet_schedule_txt, "field 'scheduleText'", AppCompatTextView.class);
        // The same debouncing applies here, so a double tap does not build two SlideAdapters.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.clickOnScheduleText();
            }
        });
        target.expandedLayout = Utils.findRequiredViewAsType(source, R.id.expanded_layout, "field 'expandedLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_pager, "field 'viewPager'", CustomViewPager.class);
        target.addressesRecyclerView = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_list, "field 'addressesRecyclerView'", EmptyRecyclerView.class);
        target.addressesEmptyView = Utils.findRequiredViewAsType(source, R.id.SAT_bottom_sheet_empty_list_view, "field 'addressesEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BottomSheetScheduleTripFragment target = this.target;
        // The guard makes unbind safe to call twice; a second call skips straight to super.unbind.
        if (target != null) {
            this.target = null;
            target.title = null;
            target.close = null;
            target.originLayout = null;
            target.originTextView = null;
            target.originDot = null;
            target.destinationLayout = null;
            target.destinationTextView = null;
            target.destinationDot = null;
            target.scheduleText = null;
            target.expandedLayout = null;
            target.viewPager = null;
            target.addressesRecyclerView = null;
            target.addressesEmptyView = null;
            // Removing the listeners stops clicks on detached views from calling into the
            // fragment.
            closeView.setOnClickListener(null);
            closeView = null;
            scheduleTextView.setOnClickListener(null);
            scheduleTextView = null;
        }
        // super.unbind runs even when this binding was already unbound.
        super.unbind();
    }
}
