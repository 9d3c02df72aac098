package app.core;

import android.view.View;

import com.melrivio.carshare.fragments.SATAddressesRecyclerViewAdapter;

/**
 * Click on an address row: the row's feature goes out through the adapter's addressClicks.
 */
public class ItemClickListener implements View.OnClickListener {
    public final SATAddressesRecyclerViewAdapter adapter;
    public final int position;

    public ItemClickListener(SATAddressesRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.addressClicks.onNext(adapter.addresses.get(position));
    }
}
