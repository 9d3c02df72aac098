package com.melrivio.carshare.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

import java.util.ArrayList;
import java.util.List;

import app.core.Address;
import app.core.ItemClickListener;
import app.core.Place;
import app.core.Subject;

/**
 * Shows places as one-line address labels and exposes row taps through addressClicks.
 */
public class SATAddressesRecyclerViewAdapter extends RecyclerView.Adapter {

  public final Subject<Place> addressClicks = new Subject<>();
  public List<Place> addresses = new ArrayList<>();

  public SATAddressesRecyclerViewAdapter() {
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_sat_addresses, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;

    Place place = addresses.get(position);
    viewHolder.content.setText(getAddressLabel(place));

    // The listener keeps the position it had at bind time, so it is replaced on every bind.
    viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return addresses.size();
  }

  /**
   * Picks the name, then the street, then the city, skipping null or all-digit values. For
   * example, name "42" and street "Main St" give "Main St". The city is returned even if it is
   * null or numeric. A null place gives "". Any non-null place must be an Address, or the cast
   * throws.
   */
  public static String getAddressLabel(Place place) {
    String label;
    if (place != null) {
      Address address = (Address) place;
      // Purely numeric values are skipped in favour of the next field
      label = address.name;
      if (label == null || label.matches("[0-9]+")) {
        label = address.street;
      }
      if (label == null || label.matches("[0-9]+")) {
        label = address.city;
      }
    } else {
      label = "";
    }

    return label;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView content;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.a(this, itemView);
    }
  }
}
