package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.ViewBinder;

/**
 * Binds the five summary text views. All are required, so a layout missing any of these ids fails
 * binding rather than leaving a field null.
 */
public class ScheduleTripSummaryFragment_ViewBinding implements Unbinder {

  public ScheduleTripSummaryFragment_ViewBinding(
      ScheduleTripSummaryFragment scheduleTripSummaryFragment,
      View view) {
    scheduleTripSummaryFragment.scheduleDateTxt = ViewBinder
        .findRequiredViewAsType(view, R.id.scheduleDateTxt, "field 'scheduleDateTxt'", AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleLocationTxt = ViewBinder
        .findRequiredViewAsType(view, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'",
            AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleFeeTxt = ViewBinder
        .findRequiredViewAsType(view, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'", AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleEarlyCancellationFeeTxt = ViewBinder
        .findRequiredViewAsType(view, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'",
            AppCompatTextView.class);
    scheduleTripSummaryFragment.scheduleLateCancellationFeeTxt = ViewBinder
        .findRequiredViewAsType(view, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'",
            AppCompatTextView.class);
  }


}
