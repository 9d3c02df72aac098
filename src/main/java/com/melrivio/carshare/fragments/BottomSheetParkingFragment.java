/*
 * A parking bottom sheet card. readArguments takes the coordinates that directions use.
 * onViewCreated fills the name and address and shows a details link when a web URL argument is
 * present. It also lists available vehicles when parking is enabled in the build configuration and
 * the arguments request it. Each vehicle ID in the arguments is resolved through the SDK vehicle
 * manager. A tap on a listed vehicle hands its license plate to ActionHub.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.ActionHub;
import app.core.AppUtils;
import app.core.BaseLayoutFragment;
import app.core.BottomSheetTouchListener;
import app.core.ViewUtils;

public final class BottomSheetParkingFragment extends BottomSheetFragment implements ParkingAvailableVehiclesAdapter.SelectionListener {

    public View detailsUrlView;

    public View availableVehiclesView;
    public TextView availablesVehiclesHeader;
    public RecyclerView vehicleListView;

    /**
     * Created only when the vehicle list is shown, so it stays null otherwise.
     */
    public ParkingAvailableVehiclesAdapter vehicleAdapter;

    @Override public final int getLayoutResId() {
        return R.layout.bottom_sheet_parking;
    }

    @Override
    public final int getSheetHeight() {
        // Used by the parent's onAttach as the upper bound on the peek height.
        return getResources().getDimensionPixelSize(R.dimen.parking_bottom_sheet_height);
    }

    @Override public final void readArguments(Bundle arguments) {
        // A null bundle leaves location unset, which onDirectionClick does not guard against.
        if (arguments != null) {
            location = arguments.getParcelable("lat_lng");
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        AppUtils.trackWithProperties("ui_action", "parking_card_opened", null);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike readArguments, this code uses the bundle without a null check, so the fragment
        // must be created with arguments.
        final Bundle arguments = getArguments();

        // text1 takes the "name" argument and text2 takes "address"; each view must exist, as
        // requireChildView is used.
        for (final int viewId : new int[]{ android.R.id.text1, android.R.id.text2 }) {
            final String key = viewId == android.R.id.text1 ? "name" : "address";
            AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, viewId), arguments.getCharSequence(key));
        }

        ButterKnife.bind(this, view);
        // Hidden by default and shown only when "web_url" is non-empty.
        detailsUrlView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(arguments.getCharSequence("web_url", ""))) {
            detailsUrlView.setVisibility(View.VISIBLE);
            detailsUrlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read again from the arguments at click time and passed on as the
                    // "url" extra.
                    getActivity().startActivity((new Intent(getContext(), WebActivity.class).putExtra("url", arguments.getCharSequence("web_url", ""))));
                }
            });
        }

        // The list needs three things: the parking feature, the "vehicles_visible" flag (false if
        // absent) and an "available_vehicles" key.
        if (BuildConfigurationUtils.getConfiguration()
                .getFeatures().getParkingEnabled() && arguments.getBoolean("vehicles_visible", false)) {
            if (arguments.containsKey("available_vehicles")) {
                vehicleListView.setHasFixedSize(true);

                vehicleAdapter = new ParkingAvailableVehiclesAdapter(getContext(), this);
                vehicleListView.setAdapter(vehicleAdapter);
                vehicleListView.setOnTouchListener(new BottomSheetTouchListener(this));

                availableVehiclesView.setVisibility(View.VISIBLE);

                final List<VlgVehicle> vehicles = new ArrayList<>();

                // If the key maps to null, requireNonNull throws. IDs that the manager cannot
                // resolve are skipped.
                for(String id : Objects.requireNonNull(arguments.getStringArrayList("available_vehicles"))) {
                    VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(id);
                    if(vehicle!=null) {
                        vehicles.add(vehicle);
                    }
                }

                // Replaces the adapter's contents rather than appending, then redraws them.
                vehicleAdapter.vehicles.clear();
                vehicleAdapter.vehicles.addAll(vehicles);
                vehicleAdapter.notifyDataSetChanged();
                // The count is of resolved vehicles: three IDs with one unknown shows 2.
                availablesVehiclesHeader.setText(getString(R.string.TXT_CARDETAILS_VEHICLES_AVAILABLE,vehicles.size()));
            }
        }
    }

    @Override
    public void onVehicleClicked(ParkingAvailableVehiclesAdapter.VehicleViewHolder vehicleViewHolder, String licensePlate) {
        ActionHub.INSTANCE.selectVehicle(licensePlate);
    }

    /**
     * Has no members of its own; all argument building comes from ArgumentsHolder, typed to
     * Builder.
     */
    public final static class Builder extends BaseLayoutFragment.ArgumentsHolder<Builder> {}
}
