/*
 * A filter section that sets a minimum seat count with a seek bar. onCreateView scans all vehicle
 * models for the smallest and largest seat counts, makes the bar span their difference and starts
 * it at the filter's current minimum, so progress is an offset from the smallest count. The filter
 * is updated only when the user releases the bar, and reset returns it to the smallest count.
 */
package com.melrivio.carshare.filters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import app.core.Resettable;

public class FilterSeatFragment extends Fragment implements Resettable, SeekBar.OnSeekBarChangeListener {

    public SeekBar seatsSeekBar;

    public TextView seatsMaxNumber;

    public TextView seatsMinNumber;

    /**
     * These start values make the first model's seat count become both the min and the max during
     * the scan.
     */
    public Integer minSeats = Integer.MAX_VALUE;
    public Integer maxSeats = 0;

    @Override
    public void reset() {
        seatsSeekBar.setProgress(0);
        // Progress 0 stands for minSeats, so the filter is set to the smallest seat count
        // available.
        MelrivioSdkManager.VehiclesFilter_Mgr.applySeats(minSeats + seatsSeekBar.getProgress());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_seat_fragment, container, false);
        ButterKnife.bind(this, view);
        for (VlgVehicleModel model : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
            minSeats = Math.min(model.getSeats(), minSeats);
            maxSeats = Math.max(model.getSeats(), maxSeats);
        }
        // Example: models with 2, 5 and 7 seats give minSeats 2, maxSeats 7 and a bar from 0 to 5;
        // progress 3 then means at least 5 seats.
        seatsSeekBar.setMax(maxSeats - minSeats);
        seatsMinNumber.setText(String.format("%d", minSeats));
        seatsMaxNumber.setText(String.format("%d", maxSeats));
        seatsSeekBar.setOnSeekBarChangeListener(this);
        // Converts the filter's stored minimum back to an offset; for example, a minimum of 4 with
        // minSeats 2 gives progress 2. The listener is already set, but onProgressChanged ignores
        // the change.
        seatsSeekBar.setProgress(MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getMinSeats() - minSeats);
        // equals compares the boxed values. When every model has the same seat count there is no
        // range to pick, so the section is hidden.
        if (minSeats.equals(maxSeats)) {
                view.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // nothing to do here
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // nothing to do here
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Applied on release rather than on every progress step, so one drag sends one update.
        MelrivioSdkManager.VehiclesFilter_Mgr.applySeats(minSeats + seatsSeekBar.getProgress());
    }
}
