package com.melrivio.carshare.activities;

import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class OfflineActivity_ViewBinding implements Unbinder {

    /**
     * @param activity Target view for view binding.
     * @param source   View root on which IDs will be looked up.
     */
    public OfflineActivity_ViewBinding(final OfflineActivity activity, View source) {
        activity.layoutContent = Utils.findRequiredView(source, R.id.layout_offline_content, "field 'layoutContent'");
    }

    @Override
    public void unbind() {
    }
}
