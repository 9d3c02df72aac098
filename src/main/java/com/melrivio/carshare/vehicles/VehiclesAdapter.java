/*
 * RecyclerView adapter that lists vehicles nearest first. The user's last location is captured
 * once, at construction. updateVehicles sorts incoming vehicles by straight-line distance to that
 * point, replaces the list and refreshes it. Each bound row shows plate, address, energy, icon and
 * distance, and reports taps by vehicle id. Without a location, the given order is kept and rows
 * get a null distance text.
 */
package com.melrivio.carshare.vehicles;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.AppUtils;
import app.core.DistanceFormatter;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.ViewHolder> {
    public final OnVehicleClickListener itemClickListener;
    public final LatLng location;
    /**
     * Owned by the adapter; updateVehicles refills this list in place rather than replacing the
     * reference.
     */
    public List<VlgVehicle> vehicles = new ArrayList();

    public class DistanceComparator implements Comparator {
        DistanceComparator() {
        }

        /**
         * Returns 0 for every pair when there is no location; otherwise it orders by distance in
         * metres, computed anew for each comparison.
         */
        public int compare(Object a, Object b) {
            VlgVehicle vehicleA = (VlgVehicle) a;
            VlgVehicle vehicleB = (VlgVehicle) b;
            if (VehiclesAdapter.this.location == null) {
                return 0;
            }
            LatLng aLocation = new LatLng(vehicleA.getLat().doubleValue(), vehicleA.getLon().doubleValue());
            LatLng bLocation = new LatLng(vehicleB.getLat().doubleValue(), vehicleB.getLon().doubleValue());
            return Double.valueOf(aLocation.distanceTo(VehiclesAdapter.this.location)).compareTo(Double.valueOf(bLocation.distanceTo(VehiclesAdapter.this.location)));
        }
    }

    public interface OnVehicleClickListener {
        void onVehicleSelected(String vehicleId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView vehicleAddress;
        public AppCompatTextView vehicleDistance;
        public AppCompatImageView vehicleEnergyIcon;
        public AppCompatTextView vehicleEnergyLevel;
        public AppCompatImageView vehicleIcon;
        public AppCompatTextView vehiclePlate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public VehiclesAdapter(OnVehicleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Fixed for the adapter's lifetime, so a later location change neither re-sorts nor
        // re-measures.
        this.location = MelrivioSdkManager.Locator_Mgr.isLocationAvailable() ? new LatLng(MelrivioSdkManager.Locator_Mgr.getLastLocation().getLatitude(), MelrivioSdkManager.Locator_Mgr.getLastLocation().getLongitude()) : null;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_list_item, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        String distanceText = null;
        // Lat, lon, energy level and model with its energy type are dereferenced without checks,
        // so each vehicle must carry them.
        VlgVehicle vehicle = this.vehicles.get(position);
        holder.vehiclePlate.setText(vehicle.getPlate());
        holder.vehicleAddress.setText(vehicle.getAddress());
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
            // With the autonomy feature on, the energy level is shown as a distance, so 120
            // becomes 120000 metres; otherwise it is shown as a percentage such as "80%".
            double numOfMeters = Double.valueOf((double) vehicle.getEnergyLevel().intValue()) * 1000.0d;
            holder.vehicleEnergyLevel.setText(DistanceFormatter.format(numOfMeters, numOfMeters));
        } else {
            holder.vehicleEnergyLevel.setText(TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
        }
        // The icon is picked by the energy type's ordinal
        switch (vehicle.getModel().getEnergyType().ordinal()) {
            // Ordinals other than 1 to 3 clear the image, so a recycled holder never keeps the
            // previous row's icon.
            case 1:
                holder.vehicleEnergyIcon.setImageResource(R.drawable.img_general_hybrid);
                break;
            case 2:
                holder.vehicleEnergyIcon.setImageResource(R.drawable.img_general_petrol);
                break;
            case 3:
                holder.vehicleEnergyIcon.setImageResource(R.drawable.img_general_electric);
                break;
            default:
                holder.vehicleEnergyIcon.setImageDrawable(null);
                break;
        }
        // The icon URL is a format template filled with a path from RemoteIconsPathUtils.
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, and the placeholder
        // shows until loading ends.
        Glide.with(holder.vehicleIcon).load(String.format(vehicle.getIconUrl(), new Object[]{RemoteIconsPathUtils.getListCar(holder.itemView.getContext())})).apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE)).apply(RequestOptions.placeholderOf(R.drawable.img_carlist_listcar)).into(holder.vehicleIcon);
        if (this.location != null) {
            // Straight-line metres from the captured location; without one, distanceText stays
            // null.
            double distanceMeters = new LatLng(vehicle.getLat().doubleValue(), vehicle.getLon().doubleValue()).distanceTo(this.location);
            distanceText = DistanceFormatter.format(distanceMeters, distanceMeters);
        }
        AppUtils.setTextAndVisibility(holder.vehicleDistance, distanceText);
        // The lambda keeps the vehicle bound at this position, and the tracking event is sent even
        // when no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (this.itemClickListener != null) {
                this.itemClickListener.onVehicleSelected(vehicle.getId());
            }
            AppUtils.trackWithProperties("app", "selected_car_from_list", null);
        });
    }

    public int getItemCount() {
        return this.vehicles.size();
    }

    public void updateVehicles(List<VlgVehicle> newVehicles) {
        // Sorts the caller's own list in place before copying it. Collections.sort is stable, so
        // with no location, where every comparison is 0, the given order survives.
        Collections.sort(newVehicles, new DistanceComparator());
        this.vehicles.clear();
        this.vehicles.addAll(newVehicles);
        // Full refresh, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
