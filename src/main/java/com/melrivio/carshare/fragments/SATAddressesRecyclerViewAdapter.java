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

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

import app.core.ItemClickListener;
import io.reactivex.subjects.PublishSubject;

/**
 * Shows places as one-line address labels and exposes row taps through addressClicks.
 */
public class SATAddressesRecyclerViewAdapter extends RecyclerView.Adapter {

  public final PublishSubject<CarmenFeature> addressClicks = PublishSubject.create();
  public List<CarmenFeature> addresses = new ArrayList<>();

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

    CarmenFeature place = addresses.get(position);
    viewHolder.content.setText(getAddressLabel(place));

    // The listener keeps the position it had at bind time, so it is replaced on every bind.
    viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return addresses.size();
  }

  /**
   * Picks the name (text), then the street (house number), then the city (full place name),
   * skipping null or all-digit values. For example, name "42" and street "Main St" give "Main St".
   * The city is returned even if it is null or numeric. A null place gives "".
   */
  public static String getAddressLabel(CarmenFeature place) {
    String label;
    if (place != null) {
      CarmenFeature address = place;
      // Purely numeric values are skipped in favour of the next field
      label = address.text();
      if (label == null || label.matches("[0-9]+")) {
        label = address.address();
      }
      if (label == null || label.matches("[0-9]+")) {
        label = address.placeName();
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
      ButterKnife.bind(this, itemView);
    }
  }
}
