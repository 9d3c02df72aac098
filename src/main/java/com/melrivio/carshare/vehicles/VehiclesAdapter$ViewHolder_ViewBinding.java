/*
 * Looks up six views of a vehicle list item by id and stores them in the matching fields of a
 * VehiclesAdapter.ViewHolder; the holder's constructor runs this through ButterKnife.bind.
 */
package com.melrivio.carshare.vehicles;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class VehiclesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public VehiclesAdapter$ViewHolder_ViewBinding(VehiclesAdapter.ViewHolder target, View source) {
        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, so the layout and these fields must stay in step.
        target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.vehicle_plate, "field 'vehiclePlate'", AppCompatTextView.class);
        target.vehicleAddress = Utils.findRequiredViewAsType(source, R.id.vehicle_address, "field 'vehicleAddress'", AppCompatTextView.class);
        target.vehicleEnergyLevel = Utils.findRequiredViewAsType(source, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'", AppCompatTextView.class);
        target.vehicleEnergyIcon = Utils.findRequiredViewAsType(source, R.id.vehicle_energy_icon, "field 'vehicleEnergyIcon'", AppCompatImageView.class);
        target.vehicleIcon = Utils.findRequiredViewAsType(source, R.id.vehicle_icon, "field 'vehicleIcon'", AppCompatImageView.class);
        target.vehicleDistance = Utils.findRequiredViewAsType(source, R.id.vehicle_distance_value, "field 'vehicleDistance'", AppCompatTextView.class);
    }

    /**
     * unbind does nothing, so the holder's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
