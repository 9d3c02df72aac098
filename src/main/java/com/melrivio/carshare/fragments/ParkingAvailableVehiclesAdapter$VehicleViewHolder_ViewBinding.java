/*
 * Fills the four view fields of a ParkingAvailableVehiclesAdapter.VehicleViewHolder from an
 * inflated item view by resource id. Each lookup requires the view to exist with the given type
 * and otherwise throws, naming the field in the message. unbind is empty, so the holder keeps its
 * view references.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding implements Unbinder {

    public ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding(final ParkingAvailableVehiclesAdapter.VehicleViewHolder target, View source) {
        target.vehiclePic = Utils.findRequiredViewAsType(source, R.id.vehicle_icon, "field 'vehiclePic'", AppCompatImageView.class);
        target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.vehicle_plate, "field 'vehiclePlate'", TextView.class);
        target.energyTypeIcon = Utils.findRequiredViewAsType(source, R.id.vehicle_energy_icon, "field 'energyTypeIcon'", AppCompatImageView.class);
        target.vehicleEnergyLevel = Utils.findRequiredViewAsType(source, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
