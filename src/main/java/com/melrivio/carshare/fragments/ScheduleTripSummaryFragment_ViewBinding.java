/*
 * Looks up the five text views of the trip summary layout by id and assigns them to the matching
 * public fields of ScheduleTripSummaryFragment. Each lookup fails with its quoted field
 * description if the id is missing or the view is not an AppCompatTextView, so the layout must
 * provide all five. No listeners are set and unbind does nothing, so the fragment keeps its
 * references after unbinding.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class ScheduleTripSummaryFragment_ViewBinding implements Unbinder {

  public ScheduleTripSummaryFragment_ViewBinding(
      ScheduleTripSummaryFragment scheduleTripSummaryFragment,
      View view) {
    scheduleTripSummaryFragment.scheduleDateTxt = Utils
        .findRequiredViewAsType(view, R.id.scheduleDateTxt, "field 'scheduleDateTxt'", AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleLocationTxt = Utils
        .findRequiredViewAsType(view, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'",
            AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleFeeTxt = Utils
        .findRequiredViewAsType(view, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'", AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleEarlyCancellationFeeTxt = Utils
        .findRequiredViewAsType(view, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'",
            AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleLateCancellationFeeTxt = Utils
        .findRequiredViewAsType(view, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'",
            AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
