/*
 * Feeds a list of damage report items into a RecyclerView, one swipeable row per item. Each row
 * shows a severity label and a photo, which Glide loads from a remote URL or a local file. Rows
 * from lockFromPosition onward cannot be swiped open, so they offer no remove action. Remove
 * clicks and photo clicks go to the optional ItemRemoveListener through helper listener classes.
 * The list passed in is used as it is, so removeItem changes the caller's list too.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import java.io.File;
import java.util.List;

import app.core.ImageLoadListener;
import app.core.PhotoClickListener;
import app.core.RemoveClickListener;

public class DamageReportItemsListAdapter extends RecyclerView.Adapter {
    /**
     * Keeps the open or closed state of each swipe row, keyed by item id. Because of
     * setOpenOnlyOne(true), opening one row closes any other open row.
     */
    public final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public List<VlgReportItem> items;
    public ItemRemoveListener listener;
    public Context context;
    /**
     * First list index whose row is locked. For example, with 5 items and a value of 3, rows 0 to
     * 2 can be swiped and rows 3 and 4 cannot.
     */
    public int lockFromPosition;

    public DamageReportItemsListAdapter(List<VlgReportItem> items, int lock, Context context) {
        this.items = items;
        this.lockFromPosition = lock;
        this.context = context;

        viewBinderHelper.setOpenOnlyOne(true);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, so a stale click on a row that is already gone does
        // nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }

        items.remove(position);
        notifyItemRemoved(position);
        // Listeners created during binding keep the position they were bound with, so rows below
        // the removed one must be bound again to get their new index.
        notifyItemRangeChanged(position, items.size()); // rebind items below the one that has been removed
    }

    /**
     * Turns a position shifted by one into a list index before checking it. For example, 3 becomes
     * index 2, while 0 becomes -1 and is dropped. Without a listener, the click is ignored.
     */
    public final void onRemoveClicked(int position) {
        // listener positions are shifted by one
        position-=1;

        if (position < 0 || position >= items.size()) {
            return;
        }

        if (listener != null) {
            listener.onItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DamageReportItemViewHolder holderView = (DamageReportItemViewHolder) holder;

        // Locked rows skip viewBinderHelper.bind and get no remove listener, so they can never
        // show the remove button.
        if (position >= lockFromPosition) {
            holderView.swipeRevealLayout.setLockDrag(true);
        } else {
            // unlocks the swipe for this object
            holderView.swipeRevealLayout.setLockDrag(false);

            // Binding by item id, not by position, lets the open state follow the item when the
            // holder is reused for another row.
            viewBinderHelper.bind(holderView.swipeRevealLayout, items.get(position).getId());
            holderView.removeBtn.setOnClickListener(new RemoveClickListener(this, holderView));
        }

        // The photo click listener is only attached when a listener was set before binding.
        if (this.listener != null) {
            holderView.rowCustomPhoto.setOnClickListener(new PhotoClickListener(this, position, holderView));
        }

        try {
            Object imageSource;
            // The "http" prefix also matches "https" URLs. Any other value is treated as a local
            // path and turned into a file Uri.
            if (items.get(position).getFileUrl().startsWith("http")) {
                imageSource = items.get(position).getFileUrl();
            } else {
                imageSource = Uri.fromFile(new File(items.get(position).getFileUrl()));
            }
            RequestBuilder<Drawable> request = Glide.with(context).load(imageSource);
            ImageLoadListener loadListener = new ImageLoadListener(this, holderView);
            request.listener(loadListener);
            request.into(holderView.rowCustomPhoto);
            // The placeholder is hidden and the spinner is shown as soon as the request is queued,
            // before the image has arrived.
            holderView.placeholder.setVisibility(View.GONE);
            holderView.downloadProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();

            // Can't get image
            holderView.placeholder.setVisibility(View.VISIBLE);
            holderView.downloadProgress.setVisibility(View.GONE);
        }

        // Maps the numeric severity by thresholds: values up to LIGHT show low, values up to
        // MEDIUM show medium, and anything higher shows high.
        if (items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            holderView.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_low));
        } else if (items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            holderView.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_medium));
        } else {
            holderView.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_high));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching to the RecyclerView.
        View view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.damage_report_overview_custom_row, parent, false);

        return new DamageReportItemViewHolder(view);
    }


    /**
     * View Holder
     */
    public class DamageReportItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowCustomLayout;
        public AppCompatTextView rowCustomSeverity;
        public AppCompatImageView rowCustomPhoto;
        public AppCompatImageView placeholder;
        public View downloadProgress;
        public View removeBtn;
        public SwipeRevealLayout swipeRevealLayout;

        public DamageReportItemViewHolder(View view) {
            super(view);

            // ButterKnife looks up the generated _ViewBinding class for this holder and fills the
            // view fields.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Told when a row's remove button or photo is clicked.
     */
    public interface ItemRemoveListener {
        /**
         * Receives the list index that onRemoveClicked has already shifted down by one.
         */
        void onItemRemoved(int position);

        void onItemClicked(VlgReportItem item, int position);
    }
}
