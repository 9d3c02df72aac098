/*
 * Binds the trip bottom sheet's views into fields of a BottomSheetTripFragment and wires its five
 * action buttons, after the parent binding has set up what it binds. Each Butter Knife lookup
 * fails at once if its id is absent from the inflated layout, so the layout must keep every id
 * used here. Cancel, pause and resume taps are ignored while the fragment reports that button as
 * loading. Pause and resume then show progress and go either through the Bluetooth manager with a
 * callback holding the fragment, or straight to the fragment when no link is reported. End and
 * start taps are always forwarded.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import app.core.AppUtils;
import app.core.BaseDialogFragment;
import butterknife.internal.DebouncingOnClickListener;
import app.core.PauseTripCallback;
import app.core.TripActionCallback;
import butterknife.internal.Utils;

public final class BottomSheetTripFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    /**
     * The parent constructor runs first; the trip-specific fields below are assigned only after it
     * returns.
     */
    public BottomSheetTripFragment_ViewBinding(final BottomSheetTripFragment target, View source) {
        super(target, source);

        // One scratch reference is reused so each listener is attached to the view just stored in
        // the matching field.
        View view;
        // The description string only feeds the error message raised when the view is missing.
        target.cancelBookingBtn = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBookingBtn' and method 'onCancelClick'");
        view = target.cancelBookingBtn;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // This guard drops taps while a cancel is already in progress, which the debounce
                // alone does not cover, since it only filters taps that arrive in quick
                // succession.
                if (!target.isLoading(target.cancelBookingBtn)) {
                    // a scheduled trip asks for confirmation before it is cancelled
                    if(target.scheduledTrip) {
                        // The dialog is built from resource ids rather than text, and "cancelable"
                        // false means it cannot be dismissed without choosing one of its buttons.
                        Bundle arg = new Bundle();
                        arg.putBoolean("cancelable", false);
                        arg.putInt("positive_id", com.melrivio.android.carsharing.vancouver.R.string.TXT_GENERAL_OK);
                        arg.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                        arg.putInt("message_id", com.melrivio.android.carsharing.vancouver.R.string.SAT_inProgressTripCancellationAlert_message);
                        arg.putInt("title_id", com.melrivio.android.carsharing.vancouver.R.string.SAT_inProgressTripCancellationAlert_title);
                        BaseDialogFragment de = new BaseDialogFragment();
                        de.setArguments(arg);
                        // Setting the trip fragment as target lets the dialog report the chosen
                        // button back to it; this branch itself never calls cancelBooking.
                        de.setTargetFragment(target, 0);
                        AppUtils.showDialogSafely(target.getActivity(), de, "schedule_trip_cancel_scheduled_dlg");
                    } else {
                        // Unscheduled trips are cancelled immediately, with no dialog.
                        target.cancelBooking();
                    }



                }
            }
        });

        target.endTripBtn = Utils.findRequiredView(source, R.id.end_trip, "field 'endTripBtn' and method 'onEndClick'");
        view = target.endTripBtn;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike cancel, pause and resume, this listener has no loading check; onEndClick
                // receives every debounced tap.
                target.onEndClick();
            }
        });

        target.startTripBtn = Utils.findRequiredView(source, R.id.start_trip, "field 'startTripBtn' and method 'onStartClick'");
        view = target.startTripBtn;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick();
            }
        });

        // The loading view is only bound; no listener is attached to it.
        target.startTripLoading = Utils.findRequiredView(source, com.melrivio.android.carsharing.vancouver.R.id.start_trip_loading, "field 'startTripLoading'");

        target.pauseTripBtn = Utils.findRequiredView(source, R.id.pause_trip, "field 'pauseTripBtn' and method 'onPauseClick'");
        view = target.pauseTripBtn;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!target.isLoading(target.pauseTripBtn)) {
                    // Progress is shown before the path is chosen, so the Bluetooth request and
                    // the direct pauseTrip both begin from the same loading state, and further
                    // taps meet the isLoading check.
                    target.showProgress(R.id.pause_trip);
                    if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox())
                    {
                        // The callback wraps the fragment, so the outcome of the Bluetooth pause
                        // request is delivered back to it.
                        MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(new PauseTripCallback(target));
                    }
                    else {
                        target.pauseTrip();
                    }
                }
            }
        });

        target.resumeTripBtn = Utils.findRequiredView(source, R.id.resume_trip, "field 'resumeTripBtn' and method 'onResumeClick'");
        view = target.resumeTripBtn;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!target.isLoading(target.resumeTripBtn)) {
                    // Same flow as pause, but through the resume request and a TripActionCallback.
                    target.showProgress(R.id.resume_trip);
                    if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox())
                    {
                        MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(new TripActionCallback(target));
                    }
                    else {
                        target.resumeTrip();
                    }
                }
            }
        });

        // Typed lookups also cast, and fail if the view under the id is not of the given class.
        target.linearLayoutContainer = (LinearLayout) Utils.findRequiredViewAsType(source, com.melrivio.android.carsharing.vancouver.R.id.bottom_sheet_trip_layout, "field 'linearLayoutContainer'", LinearLayout.class);
        target.vehicleIcon = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.bottomsheet_trip_vehicle_icon, "field 'vehicleIcon'", AppCompatImageView.class);
        target.vehicleEnergyTypeIcon = (AppCompatImageView) Utils.findRequiredViewAsType(source, com.melrivio.android.carsharing.vancouver.R.id.trip_energy_type_icon, "field 'vehicleEnergyTypeIcon'", AppCompatImageView.class);
        // Several fields use framework ids (title, summary, text2) instead of app ids, so the trip
        // layout must declare those ids on the matching views.
        target.vehiclePlateText = (TextView) Utils.findRequiredViewAsType(source, android.R.id.title, "field 'vehiclePlateText'", TextView.class);
        target.vehicleModelText = (TextView) Utils.findRequiredViewAsType(source, R.id.bottom_sheet_model_name, "field 'vehicleModelText'", TextView.class);
        target.vehicleNameText = (TextView) Utils.findRequiredViewAsType(source, com.melrivio.android.carsharing.vancouver.R.id.vehicle_name, "field 'vehicleNameText'", TextView.class);
        target.vehicleAddressText = (TextView) Utils.findRequiredViewAsType(source, android.R.id.summary, "field 'vehicleAddressText'", TextView.class);
        target.addressLayout = Utils.findRequiredView(source, com.melrivio.android.carsharing.vancouver.R.id.layout_address, "field 'addressLayout'");
        target.detailsLayout = Utils.findRequiredView(source, com.melrivio.android.carsharing.vancouver.R.id.trip_details_layout, "field 'detailsLayout'");
        target.priceLayout = Utils.findRequiredView(source, com.melrivio.android.carsharing.vancouver.R.id.trip_price_layout, "field 'priceLayout'");
        target.vehicleEnergyValueText = (TextView) Utils.findRequiredViewAsType(source, android.R.id.text2, "field 'vehicleEnergyValueText'", TextView.class);
        // This field's id is given as a raw integer, not a resource constant.
        target.vehicleDistanceText = (TextView) Utils.findRequiredViewAsType(source, 16908308, "field 'vehicleDistanceText'", TextView.class);
        target.vehiclePricingText = (TextView) Utils.findRequiredViewAsType(source, com.melrivio.android.carsharing.vancouver.R.id.textPerMinPrice, "field 'vehiclePricingText'", TextView.class);
        target.bluetoothDebugIndicator = Utils.findRequiredView(source, R.id.bluetooth_debug_indicator, "field 'bluetoothDebugIndicator'");
    }
}
