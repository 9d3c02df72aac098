/*
 * Filter panel that lets the user toggle vehicle energy types. onCreateView collects the distinct
 * energy types of all vehicle models in first-seen order and builds an adapter that pairs each
 * type with whether the current filter already holds it. The pairs are shown in a fully expanded
 * grid. Each tap flips one entry, redraws, and sends the whole selection to the vehicle filter
 * through applySelection; reset clears every entry and sends the now empty selection. The panel is
 * hidden when at most one type exists.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Resettable;

public class FilterEnergyTypeFragment extends Fragment implements Resettable {

    public ExpandableHeightGridView gridView;
    public EnergyTypeAdapter adapter;

    @Override
    public void reset() {
        // setValue changes the shared pairs in place, so the adapter's map needs no rebuild.
        for (AbstractMap.SimpleEntry<VlgEnergyTypeEnum, Boolean> entry : adapter.entries.values()) {
            entry.setValue(false);
        }
        // The grid is redrawn before the filter is applied, so the cleared state shows even if
        // applying takes time.
        adapter.notifyDataSetChanged();
        applySelection();
    }

    public void applySelection() {
        List<VlgEnergyTypeEnum> selected = adapter.getSelectedTypes();
        // The array holds the selected types in the map's iteration order and is empty when
        // nothing is selected.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyType(selected.toArray(new VlgEnergyTypeEnum[selected.size()]));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.filter_energy_type_fragment, container, false);

        ButterKnife.bind(this, view);

        final List<VlgEnergyTypeEnum> energyTypes = new ArrayList<>();
        for (VlgVehicleModel vm : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
            // Only the first occurrence of each type is kept, so each type appears once and the
            // grid follows model order.
            if (!energyTypes.contains(vm.getEnergyType())) {
                energyTypes.add(vm.getEnergyType());
            }
        }

        adapter = new EnergyTypeAdapter(getContext(), energyTypes, MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getEnergyTypes());
        gridView.setAdapter(adapter);
        // Expanded mode makes the grid measure its full content height instead of scrolling inside
        // its parent.
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                // A position is used directly as a map key, which works because the adapter's keys
                // are exactly 0 to n-1.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applySelection();
            }
        });

        // With zero or one type there is nothing to choose, so the panel is hidden, though the
        // adapter and listener are still set.
        if (energyTypes.size() <= 1) {
            view.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Grid adapter over positioned pairs of energy type and selected flag; the fragment reads and
     * writes these same pairs directly.
     */
    public class EnergyTypeAdapter extends BaseAdapter {

        /**
         * Keys are grid positions 0 to n-1, and each maps to a mutable pair of type and selected
         * flag.
         */
        public final Map<Integer, AbstractMap.SimpleEntry<VlgEnergyTypeEnum, Boolean>> entries;
        public final Context context;

        public EnergyTypeAdapter(final Context context, final List<VlgEnergyTypeEnum> energyTypes, final List<VlgEnergyTypeEnum> selectedTypes) {
            this.context = context;
            this.entries = new HashMap<>();
            for (int i = 0; i < energyTypes.size(); i++) {
                final VlgEnergyTypeEnum energyType = energyTypes.get(i);
                // A type starts selected when the current filter's type list contains it.
                this.entries.put(i, new AbstractMap.SimpleEntry<>(energyType, selectedTypes.contains(energyType)));
            }

        }

        public List<VlgEnergyTypeEnum> getSelectedTypes() {
            List<VlgEnergyTypeEnum> selectedTypes = new ArrayList<>();
            for (AbstractMap.SimpleEntry<VlgEnergyTypeEnum, Boolean> entry : entries.values()) {
                if (entry.getValue()) {
                    selectedTypes.add(entry.getKey());
                }
            }
            return selectedTypes;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(final int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The enum ordinal works as a stable id because each type appears only once.
            return entries.get(position).getKey().ordinal();
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A recycled cell is assumed to be a FilterItemView created by this adapter.
            final FilterItemView filterItemView = convertView != null ? (FilterItemView) convertView : new FilterItemView(context);

            switch (entries.get(position).getKey()) {
                case PETROL:
                    filterItemView.setImageAndTint(R.drawable.img_general_petrol, R.color.colored_button_text, R.color.colored_button);
                    filterItemView.setTitle(R.string.TXT_GENERAL_PETROL);
                    break;

                case HYBRID:
                    filterItemView.setImageAndTint(R.drawable.img_general_hybrid, R.color.colored_button_text, R.color.colored_button);
                    filterItemView.setTitle(R.string.TXT_GENERAL_HYBRID);
                    break;

                case ELECTRIC:
                    filterItemView.setImageAndTint(R.drawable.img_general_electric, R.color.colored_button_text, R.color.colored_button);
                    filterItemView.setTitle(R.string.TXT_GENERAL_ELECTRIC);
                    break;

                default:
                    // A reused cell drops the image and title of the type it showed before.
                    filterItemView.setImage(0);
                    filterItemView.setTitle("");
                    break;
            }

            // The selection state is set on every bind, so a reused cell never keeps the state of
            // the item it showed before.
            filterItemView.setItemSelected(entries.get(position).getValue());
            return filterItemView;
        }

    }

}
