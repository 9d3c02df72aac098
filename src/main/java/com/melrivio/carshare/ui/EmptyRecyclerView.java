/*
 * RecyclerView that trades visibility with a separate empty view depending on whether its adapter
 * has any items. An observer on the current adapter rechecks the count after full changes,
 * insertions and removals. Setting or swapping the adapter moves the observer to the new adapter
 * and rechecks, and setting the empty view also rechecks.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * Only callbacks that can change the item count, plus a full change, trigger a recheck;
     * range-change and move notifications leave the count unchanged.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateEmptyState() {
        // Does nothing until both an empty view and an adapter are present, so visibilities stay
        // as they were.
        if (emptyView != null && getAdapter() != null) {
            // A count of 0 shows the empty view and hides the list with GONE; any other count does
            // the reverse.
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering first keeps the old adapter from toggling visibility after it has been
        // replaced.
        Adapter previousAdapter = getAdapter();
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Rechecks at once, because a new adapter may already be empty or hold items without
        // sending any notification.
        updateEmptyState();
    }


    @Override
    public void swapAdapter(@Nullable Adapter adapter, boolean removeAndRecycleExistingViews) {
        // Same observer handover as setAdapter, applied to swapped adapters.
        Adapter previousAdapter = getAdapter();
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.swapAdapter(adapter, removeAndRecycleExistingViews);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
