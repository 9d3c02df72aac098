/*
 * Binds the vehicle bottom sheet's views into a BottomSheetVehicleFragment after the parent
 * binding, sending debounced taps on the book button to onBookClick. All other fields are bound
 * without listeners, and each required lookup fails if its id is missing or the view has another
 * type.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BottomSheetVehicleFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    public BottomSheetVehicleFragment_ViewBinding(final BottomSheetVehicleFragment target, View source) {
        super(target, source);

        View view;
        // The book button is looked up once as a plain View to attach the listener, then cast into
        // the TextView field, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.book_vehicle, "field 'mBookVehicleBtn' and method 'onBookClick'");
        target.mBookVehicleBtn = (TextView) Utils.castView(view, R.id.book_vehicle, "field 'mBookVehicleBtn'", TextView.class);
        // Only the debounce filters repeated taps here; there is no loading check like the trip
        // sheet's.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBookClick();
            }
        });
        // The progress bar's id is given as a raw integer, not a resource constant.
        target.mProgress = (ProgressBar) Utils.findRequiredViewAsType(source, 16908301, "field 'mProgress'", ProgressBar.class);
        target.vehicleIcon = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.vehicle_icon, "field 'vehicleIcon'", AppCompatImageView.class);
        target.iconsLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.bottom_sheet_icons_layout, "field 'iconsLayout'", LinearLayout.class);
        target.vehicleEnergyTypeIcon = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.vehicle_energy_type_icon, "field 'vehicleEnergyTypeIcon'", AppCompatImageView.class);
        // The booking and pending button layouts are bound side by side; nothing here sets which
        // of them is visible.
        target.bookingButtonView = Utils.findRequiredView(source, R.id.booking_button_layout, "field 'bookingButtonView'");
        target.vehiclePricingText = (TextView) Utils.findRequiredViewAsType(source, R.id.textPerMinPrice, "field 'vehiclePricingText'", TextView.class);
        target.priceLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.pendingButtonView = Utils.findRequiredView(source, R.id.pending_button_layout, "field 'pendingButtonView'");
        // The profile selector's icon, name, arrow, divider and container are bound as plain
        // fields with no click handling.
        target.mProfileIcon = (ImageView) Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", ImageView.class);
        target.mProfileName = (TextView) Utils.findRequiredViewAsType(source, com.melrivio.android.carsharing.vancouver.R.id.profile_name, "field 'mProfileName'", TextView.class);
        target.mProfileArrow = (ImageView) Utils.findRequiredViewAsType(source, R.id.profile_arrow, "field 'mProfileArrow'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mProfileSelectorLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.profile_selector_layout, "field 'mProfileSelectorLayout'", LinearLayout.class);
    }
}
