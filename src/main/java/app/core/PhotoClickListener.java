package app.core;

import android.view.View;

import com.melrivio.carshare.damage.DamageReportItemsListAdapter;

/**
 * Photo of a damage row: tells the adapter's listener which item was clicked.
 */
public class PhotoClickListener implements View.OnClickListener {
    public final DamageReportItemsListAdapter adapter;
    public final int position;
    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;

    public PhotoClickListener(DamageReportItemsListAdapter adapter, int position, DamageReportItemsListAdapter.DamageReportItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null && position < adapter.items.size()) {
            adapter.listener.onItemClicked(adapter.items.get(position), position);
        }
    }
}
