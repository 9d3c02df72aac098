/*
 * Binds the map view, the schedule-trip button, the pin image and its shadow onto the map fragment
 * by resource id, and sends button clicks to onScheduleTripClicked. The button is looked up once,
 * then cast into its field and given the debouncing click listener.
 */
package com.melrivio.carshare.map;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.maps.multimap.VLGMapView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapFragment_ViewBinding implements Unbinder {
    public MapFragment_ViewBinding(MapFragment target, View source) {
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", VLGMapView.class);
        View view;
        // The description names both the field and the method, so the failure raised for a missing
        // view reports both uses.
        view = Utils.findRequiredView(source, R.id.schedule_trip_btn, "field 'scheduleTripBtn' and method 'onScheduleTripClicked'");
        target.scheduleTripBtn = Utils.castView(view, R.id.schedule_trip_btn, "field 'scheduleTripBtn'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onScheduleTripClicked();
            }
        });
        target.markerImage = Utils.findRequiredViewAsType(source, R.id.map_image_view_marker, "field 'markerImage'", ImageView.class);
        target.markerShadow = Utils.findRequiredViewAsType(source, R.id.map_image_view_shadow, "field 'markerShadow'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
