/*
 * Runs the parent binding first, so the direction and expander wiring comes before the parking
 * card's own views. It then looks up the details link, the vehicles container, the header and the
 * vehicle list. Each of these is required, so a layout without them fails here.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public final class BottomSheetParkingFragment_ViewBinding extends com.melrivio.carshare.fragments.BottomSheetFragment_ViewBinding {
    public BottomSheetParkingFragment_ViewBinding(com.melrivio.carshare.fragments.BottomSheetParkingFragment target, View source) {
        super(target, source);

        target.detailsUrlView = Utils.findRequiredView(source, R.id.details_url, "field 'detailsUrlView'");

        target.availableVehiclesView= Utils.findRequiredView(source, R.id.parking_details_vehicles_container, "field 'availableVehiclesView'");

        // The field description is used in the error message when the view is missing or is not a
        // TextView.
        target.availablesVehiclesHeader = Utils.findRequiredViewAsType(source, R.id.parking_vehicles_available, "field 'availablesVehiclesHeader'", TextView.class);

        target.vehicleListView = Utils.findRequiredViewAsType(source, R.id.available_vehicles_list, "field 'vehicleListView'", RecyclerView.class);
    }


}
