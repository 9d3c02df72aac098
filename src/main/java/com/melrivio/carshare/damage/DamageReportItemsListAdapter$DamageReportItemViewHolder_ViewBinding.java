/*
 * Binds the views of one damage report row to the fields of its view holder. Each view is looked
 * up by id in the inflated row and stored in a public field of the target holder. ButterKnife's
 * required lookups throw if an id is missing from the layout or the view has the wrong class, so
 * the row layout must contain all seven ids.
 */
package com.melrivio.carshare.damage;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding implements Unbinder {
    public DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding(DamageReportItemsListAdapter.DamageReportItemViewHolder target, View source) {
        target.rowCustomLayout = Utils.findRequiredViewAsType(source, R.id.row_custom_layout, "field 'rowCustomLayout'", RelativeLayout.class);
        target.rowCustomSeverity = Utils.findRequiredViewAsType(source, R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
        target.rowCustomPhoto = Utils.findRequiredViewAsType(source, R.id.row_custom_photo, "field 'rowCustomPhoto'", AppCompatImageView.class);
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder_row_custom_photo, "field 'placeholder'", AppCompatImageView.class);
        // The remove button and the download spinner are kept as plain Views, because the adapter
        // only sets a click listener or a visibility on them.
        target.removeBtn = Utils.findRequiredView(source, R.id.damage_report_remove_btn, "field 'removeBtn'");
        target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_reveal_layout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
        target.downloadProgress = Utils.findRequiredView(source, R.id.picture_download_spinner, "field 'downloadProgress'");
    }

    /**
     * Nothing is released here: the holder keeps its view references after unbind is called.
     */
    public void unbind() {
    }
}
