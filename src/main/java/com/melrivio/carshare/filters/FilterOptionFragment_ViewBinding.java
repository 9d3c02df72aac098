/*
 * Finds the options grid by id in the inflated fragment layout, checks its type and stores it in
 * the fragment's gridView field, failing when it is missing. unbind does nothing, so the reference
 * stays.
 */
package com.melrivio.carshare.filters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class FilterOptionFragment_ViewBinding implements Unbinder {

  @UiThread
  public FilterOptionFragment_ViewBinding(FilterOptionFragment target, View source) {
    target.gridView = Utils.findRequiredViewAsType(source, R.id.options_grid_view, "field 'gridView'", ExpandableHeightGridView.class);
  }

  @Override
  public void unbind() {
  }
}
