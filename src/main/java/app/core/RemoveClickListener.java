package app.core;

import android.view.View;

import com.melrivio.carshare.damage.DamageReportItemsListAdapter;

/**
 * Remove button of a damage row; passes the row's position in the sectioned list.
 */
public class RemoveClickListener implements View.OnClickListener {
    public final DamageReportItemsListAdapter adapter;
    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;

    public RemoveClickListener(DamageReportItemsListAdapter adapter, DamageReportItemsListAdapter.DamageReportItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onRemoveClicked(holder.getAdapterPosition());
    }
}
