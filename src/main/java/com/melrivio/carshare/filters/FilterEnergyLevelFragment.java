/*
 * Filter panel with a seek bar for the minimum energy level of vehicles. On creation it sets the
 * bar's range, restores the current filter value and labels the scale views with evenly spaced
 * values. The range is 100, or the largest model autonomy, converted when the distance system is
 * imperial. The filter is sent when the user releases the bar and when reset moves it back to 0.
 */
package com.melrivio.carshare.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.util.List;

import app.core.DistanceFormatter;
import app.core.Resettable;

public class FilterEnergyLevelFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, Resettable {

    public List<TextView> scaleValues;

    public SeekBar energyLevelSeekBar;

    public Integer maxEnergyLevel=0;

    @Override
    public void reset() {
        energyLevelSeekBar.setProgress(0);
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyLevel(energyLevelSeekBar.getProgress());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_energy_level_fragment, container, false);
        ButterKnife.bind(this, view);

        // In autonomy mode the maximum is the largest non-null autonomy among the vehicle models;
        // with none it stays 0 and the panel is hidden below.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {

            for (VlgVehicleModel vm : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
                if (vm.getAutonomy() != null) {
                    maxEnergyLevel = Math.max(vm.getAutonomy(), maxEnergyLevel);
                }
            }
        } else {
            maxEnergyLevel = 100;
        }

        if (maxEnergyLevel == 0) {
            view.setVisibility(View.GONE);
        }

        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()
                && BuildConfigurationUtils.getConfiguration().getUi().getDistanceSystem()
                .equalsIgnoreCase("imperial")) {
            // The autonomy is multiplied by 1000 before conversion, and the formatted result is
            // parsed as a double and truncated to an int.
            maxEnergyLevel = (int) Double.parseDouble(DistanceFormatter.convert(maxEnergyLevel * 1000));

        }

        energyLevelSeekBar.setMax(maxEnergyLevel);
        energyLevelSeekBar.setOnSeekBarChangeListener(FilterEnergyLevelFragment.this);

        // Setting the maximum before the progress matters, since the seek bar clamps progress to
        // its current maximum.
        energyLevelSeekBar.setProgress(MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getMinEnergyLevel());

        int i = 0;
        for (TextView textview : scaleValues) {
            // Integer division spreads the labels from 0 to the maximum; for example, a maximum of
            // 250 with five labels gives 0, 62, 125, 187 and 250.
            int value = maxEnergyLevel * i / (scaleValues.size() - 1);
            textview.setText(String.valueOf(value));
            i++;
        }

        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The filter is sent only on release, so dragging does not refilter the vehicles at every
        // step.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyLevel(energyLevelSeekBar.getProgress());
    }
}
