/*
 * Stores the fragment's grid view from the inflated layout; the id is required, so a layout
 * without it fails when binding.
 */
package com.melrivio.carshare.filters;

import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class FilterEnergyTypeFragment_ViewBinding implements Unbinder {
  public FilterEnergyTypeFragment_ViewBinding(FilterEnergyTypeFragment c, View view) {
    c.gridView = Utils.findRequiredViewAsType(view, R.id.energy_type_grid_view, "field 'gridView'", ExpandableHeightGridView.class);
  }

  @Override
  public void unbind() {
  }
}
