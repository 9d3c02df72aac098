/*
 * A filter section that lists vehicle options as selectable tiles and mirrors the model section.
 * The adapter holds a position-keyed map of options and selected flags, seeded from the current
 * filter's option ids. Taps flip a flag and push all selected options to the filter manager, and
 * reset clears them. Image loading differs: each icon goes into a custom Glide target that tints
 * the bitmap, and that target is kept in the tile's tag so a reused tile can cancel the load it
 * started earlier. The section hides itself when there are no options.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import app.core.Resettable;

public class FilterOptionFragment extends Fragment implements Resettable {

    public ExpandableHeightGridView gridView;

    public OptionAdapter adapter;

    @Override
    public void reset() {
        // Every flag is cleared first, so a single redraw and a single applyFilter call reflect
        // the empty selection.
        for (SimpleEntry<VlgVehicleOption, Boolean> entry : adapter.entries.values()) {
            entry.setValue(false);
        }
        adapter.notifyDataSetChanged();
        applyFilter();
    }

    public void applyFilter() {
        final List<VlgVehicleOption> list = adapter.getSelectedOptions();
        // Sends the full current selection each time, as an array that is empty when nothing is
        // chosen.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyOptions(list.toArray(new VlgVehicleOption[list.size()]));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_option_fragment, container, false);
        ButterKnife.bind(this, view);
        // An option starts selected when its id is among the current filter's option ids.
        adapter = new OptionAdapter(getContext(),
                MelrivioSdkManager.Vehicles_Mgr.getVehicleOptions(),
                MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getOptionsId());
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The tapped option's flag is flipped and applied at once, so the filter changes
                // while the sheet is still open.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applyFilter();
            }
        });
        // Unlike the model section, which hides at one entry, this one hides only when there are
        // no options at all.
        if (MelrivioSdkManager.Vehicles_Mgr.getVehicleOptions().isEmpty()) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public class OptionAdapter extends BaseAdapter {

        public final Context context;
        /**
         * Maps positions 0 to n-1 to an option and its selected flag; this is the only copy of
         * this section's selection state.
         */
        public final Map<Integer, SimpleEntry<VlgVehicleOption, Boolean>> entries;

        public OptionAdapter(Context context, List<VlgVehicleOption> options, List<Integer> selectedOptions) {
            this.context = context;
            entries = new HashMap<>();
            for (int i = 0 ; i < options.size() ; i++) {
                final VlgVehicleOption model = options.get(i);
                entries.put(i, new SimpleEntry<>(model, selectedOptions.contains(model.getId())));
            }
        }

        public List<VlgVehicleOption> getSelectedOptions() {
            List<VlgVehicleOption> selectedModels = new ArrayList<>();
            for (SimpleEntry<VlgVehicleOption, Boolean> entry : entries.values()) {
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
            // The item id is the option's own id, not its position.
            return entries.get(position).getKey().getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A tile is created only when there is no convertView to reuse. Content and selection
            // state are filled for every position.
            final Context context = this.context;
            if (convertView == null) {
                final int imageHeight = getResources().getDimensionPixelSize(R.dimen.filter_model_image_height);
                convertView = new FilterItemView(context);
                ((FilterItemView) convertView).imageView.setMaxHeight(imageHeight);
                ((FilterItemView) convertView).imageView.setMinimumHeight(imageHeight);
            }
            final FilterItemView itemView = (FilterItemView) convertView;
            // A reused tile still holds the target of its previous load. Clearing it keeps that
            // request from delivering a bitmap for an option the tile no longer shows, and it
            // triggers onLoadCleared on the old target.
            if (itemView.getTag() instanceof BaseTarget) {
                Glide.with(context).clear((BaseTarget) itemView.getTag());
            }
            // The target captures this tile, so the bitmap arrives here rather than straight into
            // the image view. The tint is applied with it: colored_button_text when the tile is
            // selected and colored_button otherwise.
            BaseTarget listener = new BaseTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // The cast requires the loaded resource to be a BitmapDrawable.
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    itemView.setBitmapAndTint(drawable.getBitmap(), R.color.colored_button_text, R.color.colored_button);
                }

                @Override
                public void getSize(SizeReadyCallback target) {
                    // Integer.MIN_VALUE keeps the image at its original size
                    ((SizeReadyCallback) target).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                // Size is reported at once in getSize, so no callback is ever left pending to
                // remove.
                @Override
                public void removeCallback(SizeReadyCallback target) {

                }

                // Once cleared, the bitmap may be reused by Glide, so the tile drops it.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    itemView.imageView.setImageDrawable(placeholder);
                }
            };

            // The icon URL template is filled with the normal-state option path before loading.
            String imageUrl = String.format(entries.get(position).getKey().getIconUrl(), RemoteIconsPathUtils.getFilterOptionNormal(context));
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.default_placeholder))
                    .into(listener);
            // Stored after the load starts, so the next getView that reuses this tile can find the
            // target and clear it.
            itemView.setTag(listener);
            itemView.setTitle(entries.get(position).getKey().getName());
            // Sets the image's selected state, which chooses between the two tint colors once the
            // bitmap is in.
            itemView.setItemSelected(entries.get(position).getValue());
            return convertView;
        }
    }
}
