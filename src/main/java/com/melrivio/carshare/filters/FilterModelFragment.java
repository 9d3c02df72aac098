/*
 * A filter section that lists vehicle models as selectable tiles in a grid. onCreateView builds a
 * ModelAdapter from the SDK's model list and marks models whose id is already in the selected
 * filter. Each tap flips one entry, redraws the grid and pushes the full set of selected models to
 * the filter manager through applyFilter, and reset clears every entry and pushes an empty set.
 * The adapter's entries map is the only selection state, so onCreateView must run before reset or
 * applyFilter, which both read it.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.core.Resettable;

public class FilterModelFragment extends Fragment implements Resettable {

    public ExpandableHeightGridView gridView;

    public ModelAdapter adapter;

    @Override
    public void reset() {
        for (SimpleEntry<VlgVehicleModel, Boolean> entry : adapter.entries.values()) {
            entry.setValue(false);
        }
        adapter.notifyDataSetChanged();
        applyFilter();
    }

    public void applyFilter() {
        final List<VlgVehicleModel> list = adapter.getSelectedModels();
        // The manager receives the whole selection each time, not a change, as an array that is
        // empty when nothing is chosen.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyModels(list.toArray(new VlgVehicleModel[list.size()]));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_model_fragment, container, false);
        ButterKnife.bind(this, view);
        // A model starts selected when its id is among the current filter's model ids, so
        // reopening the sheet shows the earlier choice.
        adapter = new ModelAdapter(getContext(),
                MelrivioSdkManager.Vehicles_Mgr.getVehicleModels(),
                MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getModelsId());
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Grid positions match the map's keys one to one. For example, tapping position 2
                // while its model is unselected sets its flag to true, and applyFilter then
                // includes that model.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applyFilter();
            }
        });
        // With zero or one model there is nothing to choose between, so the whole section is
        // hidden.
        if (MelrivioSdkManager.Vehicles_Mgr.getVehicleModels().size() <= 1) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public class ModelAdapter extends BaseAdapter {

        public final Context context;
        /**
         * Keys are list positions 0 to n-1, each paired with its model and a selected flag.
         * getCount, getItem, getItemId and getView all index by position.
         */
        public final Map<Integer, SimpleEntry<VlgVehicleModel, Boolean>> entries;

        public ModelAdapter(Context context, List<VlgVehicleModel> models, List<Integer> selectedModels) {
            this.context = context;
            entries = new HashMap<>();
            for (int i = 0 ; i < models.size() ; i++) {
                final VlgVehicleModel model = models.get(i);
                entries.put(i, new SimpleEntry<>(model, selectedModels.contains(model.getId())));
            }
        }

        /**
         * Collects the models whose flag is true; the order follows the map's iteration, not the
         * grid.
         */
        public List<VlgVehicleModel> getSelectedModels() {
            List<VlgVehicleModel> selectedModels = new ArrayList<>();
            for (SimpleEntry<VlgVehicleModel, Boolean> entry : entries.values()) {
                if (entry.getValue()) {
                    selectedModels.add(entry.getKey());
                }
            }
            return selectedModels;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the model's own id, not its position.
            return entries.get(position).getKey().getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Height is set only for a new tile. Image, title and selection state are refreshed
            // for every position, including a reused convertView.
            final Context context = this.context;
            if (convertView == null) {
                final int imageHeight = getResources().getDimensionPixelSize(R.dimen.filter_model_image_height);
                final FilterItemView itemView = new FilterItemView(context);
                convertView = itemView;
                itemView.imageView.setMaxHeight(imageHeight);
                itemView.imageView.setMinimumHeight(imageHeight);
            }
            final FilterItemView itemView = (FilterItemView) convertView;
            // The icon URL is a format template, and the path from RemoteIconsPathUtils is
            // substituted into it. Glide then loads the result straight into the tile's image
            // view, replacing any earlier request on a reused tile.
            String imageUrl = String.format(entries.get(position).getKey().getIconUrl(), RemoteIconsPathUtils.getFilterModel(context));
            // Integer.MIN_VALUE keeps the image at its original size
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.img_general_car))
                    .into(itemView.imageView);
            itemView.setTitle(entries.get(position).getKey().getName());

            itemView.setItemSelected(entries.get(position).getValue());
            return convertView;
        }
    }
}
