/*
 * Assigns the vehicle list RecyclerView to the fragment and sends clicks on the toolbar navigation
 * button to onBackPressed, which dismisses the dialog.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VehiclesFragment_ViewBinding implements Unbinder {
    public VehiclesFragment_ViewBinding(VehiclesFragment target, View source) {
        target.vehiclesListView = Utils.findRequiredViewAsType(source, R.id.vehicles_list, "field 'vehiclesListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vehicles_toolbar_navigation_btn, "method 'onBackPressed'");
        // The debouncing listener ignores clicks that follow too quickly after one it has
        // accepted, so rapid taps do not call onBackPressed over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
