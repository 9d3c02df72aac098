/*
 * Finds the seat seek bar and the two labels for the largest and smallest seat counts by id,
 * checks their types and stores them in the fragment's fields; a missing view makes the lookup
 * fail. The fields must be filled before onCreateView uses them, and unbind leaves them set.
 */
package com.melrivio.carshare.filters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class FilterSeatFragment_ViewBinding implements Unbinder {

  @UiThread
  public FilterSeatFragment_ViewBinding(FilterSeatFragment target, View source) {
    target.seatsSeekBar = Utils.findRequiredViewAsType(source, R.id.seats_seekbar, "field 'seatsSeekBar'", SeekBar.class);
    target.seatsMaxNumber = Utils.findRequiredViewAsType(source, R.id.filter_seats_max_text, "field 'seatsMaxNumber'", TextView.class);
    target.seatsMinNumber = Utils.findRequiredViewAsType(source, R.id.filter_seats_min_text, "field 'seatsMinNumber'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
