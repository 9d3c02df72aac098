/*
 * Copies the single text view with id content from a list row into the view holder's content
 * field. unbind does nothing, so the holder keeps that reference.
 */
package com.melrivio.carshare.fragments;

import com.melrivio.android.carsharing.vancouver.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {

  public SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding(
      SATAddressesRecyclerViewAdapter.ViewHolder viewHolder,
      View view) {
    viewHolder.content = Utils
        .findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
