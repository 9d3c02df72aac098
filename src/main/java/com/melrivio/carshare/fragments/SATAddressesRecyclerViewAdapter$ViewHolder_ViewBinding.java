package com.melrivio.carshare.fragments;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import app.core.ViewBinder;

/**
 * Binds the row's required content text view into the holder.
 */
public class SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {

  public SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding(
      SATAddressesRecyclerViewAdapter.ViewHolder viewHolder,
      View view) {
    viewHolder.content = ViewBinder
        .findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
  }


}
