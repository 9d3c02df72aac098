/*
 * Binds MainActivity's toolbar, drawer, badge and tool views from a root view and attaches their
 * click handlers. The four tool views and the optional menu icon all call onToolClick, which
 * receives the clicked view, while the logo calls onLogoClick. Required lookups go through
 * ButterKnife's Utils, which throws with the quoted field description when an id is absent. The
 * layout must therefore contain every id used here except menu_icon.
 */
package com.melrivio.carshare.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * All binding work happens in the constructor, which takes the activity and the view to search.
 */
public class MainActivity_ViewBinding implements Unbinder {

    /**
     * @param activity Target view for view binding.
     * @param source   View root on which IDs will be looked up.
     */
    public MainActivity_ViewBinding(final MainActivity activity, View source) {

        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread re-enables clicking, so a fast double tap reaches onToolClick
        // once.
        activity.tool_cleanliness = Utils.findRequiredView(source, R.id.cleanliness_feature, "field 'tool_cleanliness'");
        activity.tool_cleanliness.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onToolClick(view);
            }
        });
        activity.tool_damage_report = Utils.findRequiredView(source, R.id.damage_feature, "field 'tool_damage_report'");
        activity.tool_damage_report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onToolClick(view);
            }
        });
        activity.tool_vehicles = Utils.findRequiredView(source, R.id.vehicles, "field 'tool_vehicles'");
        activity.tool_vehicles.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onToolClick(view);
            }
        });
        activity.tool_filter = Utils.findRequiredView(source, R.id.filter, "field 'tool_filter'");
        activity.tool_filter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onToolClick(view);
            }
        });

        // These typed lookups also check the view's class, so each id must be a Toolbar,
        // DrawerLayout, FrameLayout or TextView as listed.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        activity.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", FrameLayout.class);
        activity.burgerMenu = Utils.findRequiredView(source, R.id.menu_layout, "field 'burgerMenu'");
        activity.menuBadge = Utils.findRequiredView(source, R.id.message_badge, "field 'menuBadge'");
        activity.filterBadge = Utils.findRequiredViewAsType(source, R.id.filter_badge, "field 'filterBadge'", TextView.class);

        // The description names both the field and the method, so a missing logo id reports both
        // in the error.
        activity.logoView = Utils.findRequiredView(source, R.id.logo_toolbar, "field 'logoView' and method 'onLogoClick'");
        activity.logoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onLogoClick();
            }
        });

        activity.tvNoGps = Utils.findRequiredView(source, R.id.tv_no_gps, "field 'tvNoGps'");
        activity.tvOutOfHomezone = Utils.findRequiredView(source, R.id.tv_out_of_homezone, "field 'tvOutOfHomezone'");

        // menu_icon is looked up with plain findViewById rather than a required lookup, so layouts
        // without it still bind. The listener is attached only when the view exists, and no field
        // keeps the view.
        View viewById = source.findViewById(R.id.menu_icon);
        if ( viewById != null ) {
            viewById.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onToolClick(view);
                }
            });
        }


    }

    @Override
    public void unbind() {
    }
}
