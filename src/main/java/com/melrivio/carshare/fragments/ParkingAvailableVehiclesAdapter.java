/*
 * Shows vehicles as list rows, one per element of the vehicles list. Each bind loads the vehicle's
 * icon with Glide, writes its plate, picks an energy icon and an energy text, and sets a click
 * listener that passes the holder and vehicle id to the selection listener. Row views are inflated
 * from vehicle_parking_list_item, and their fields are bound by ButterKnife in the holder
 * constructor.
 */
package com.melrivio.carshare.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.DistanceFormatter;

public class ParkingAvailableVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final SelectionListener selectionListener;
    /**
     * Row count and positions come straight from this list; an empty list shows no rows.
     */
    public List<VlgVehicle> vehicles = new ArrayList<>();

    public ParkingAvailableVehiclesAdapter(final Context context, final SelectionListener stationSelectionListener) {
        this.context = context;
        this.selectionListener = stationSelectionListener;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public interface SelectionListener {
        void onVehicleClicked(VehicleViewHolder holder, String vehicleId);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final VlgVehicle vehicle = vehicles.get(position);
        final VehicleViewHolder viewHolder = (VehicleViewHolder) holder;

        // The vehicle's icon URL is a format pattern whose placeholder is filled with the value
        // RemoteIconsPathUtils.getListCar returns for this context.
        final String iconUrl = String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getListCar(context));

        // Integer.MIN_VALUE is Glide's original-size marker, so the image keeps its own size; the
        // list-car drawable shows until the load finishes.
        Glide.with(context)
                .load(iconUrl)
                .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .apply(RequestOptions.placeholderOf(R.drawable.img_carlist_listcar))
                .into(viewHolder.vehiclePic);

        viewHolder.vehiclePlate.setText(vehicle.getPlate());

        // The icon is picked by the enum constant's position, not its name. Ordinals 3, 1 and 2
        // map to the electric, hybrid and petrol images, and any other ordinal clears the icon, so
        // reordering the enum changes the mapping.
        switch (vehicle.getModel().getEnergyType().ordinal()) {
            case 3:
                viewHolder.energyTypeIcon.setImageResource(R.drawable.img_general_electric);
                break;
            case 1:
                viewHolder.energyTypeIcon.setImageResource(R.drawable.img_general_hybrid);
                break;
            case 2:
                viewHolder.energyTypeIcon.setImageResource(R.drawable.img_general_petrol);
                break;
            default:
                //hide the icon
                viewHolder.energyTypeIcon.setImageDrawable(null);
        }

        // With the autonomy feature on, the level is multiplied by 1000 and passed as both
        // formatter arguments; for example, 42 becomes 42000.0. Otherwise it is shown as a
        // percentage, such as 42%.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
            final Integer autonomie = vehicle.getEnergyLevel();
            final double autonomyValue = Double.valueOf(autonomie) * 1000;
            viewHolder.vehicleEnergyLevel.setText(DistanceFormatter.format(autonomyValue, autonomyValue));
        } else {
            viewHolder.vehicleEnergyLevel.setText(TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener is cast to BottomSheetParkingFragment, so any other
                // SelectionListener implementation causes a ClassCastException on click.
                final String vinPlate = vehicle.getId();
                ((BottomSheetParkingFragment) selectionListener).onVehicleClicked(viewHolder, vinPlate);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_parking_list_item, parent, false);
        return new VehicleViewHolder(view);
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView vehiclePic;
        public TextView vehiclePlate;
        public AppCompatImageView energyTypeIcon;
        public TextView vehicleEnergyLevel;

        public VehicleViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
