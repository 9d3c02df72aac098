/*
 * Looks up the app version text, the drawer content frame and the powered-by view in the given
 * root view by resource id, and assigns them to the side menu fragment's fields. Each lookup fails
 * when its id is missing from the layout.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class SideMenuFragment_ViewBinding implements Unbinder {
    public SideMenuFragment_ViewBinding(SideMenuFragment target, View source) {
        target.versionText = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'versionText'", AppCompatTextView.class);
        target.drawerContent = Utils.findRequiredViewAsType(source, R.id.menu_drawer_content, "field 'drawerContent'", FrameLayout.class);
        target.poweredBy = Utils.findRequiredView(source, R.id.powered_by, "field 'poweredBy'");
    }

    @Override
    public void unbind() {
    }
}
