/*
 * Links SATFragment's labels, buttons and details layout to their layout ids. It routes the cancel
 * and schedule buttons' debounced clicks to onScheduleCancelClick and onScheduleTripClick.
 */
package com.melrivio.carshare.sat;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SATFragment_ViewBinding implements Unbinder {

  /**
   * Runs inside SATFragment.onCreateView after inflation. Every field here is therefore set before
   * onResume reads it.
   */
  public SATFragment_ViewBinding(final SATFragment target, View source) {
    View view;
    // Each label must exist in the layout with the expected type, or binding fails here.
    target.upcomingLimitationLbl = Utils.findRequiredViewAsType(source, R.id.upcomingLimitation, "field 'upcomingLimitationLbl'", AppCompatTextView.class);
    target.noResultLbl = Utils.findRequiredViewAsType(source, R.id.EmptyScheduleList, "field 'noResultLbl'", AppCompatTextView.class);
    target.scheduleNoticeLbl = Utils.findRequiredViewAsType(source, R.id.scheduleNoticeTxt, "field 'scheduleNoticeLbl'", AppCompatTextView.class);
    target.scheduleDateLbl = Utils.findRequiredViewAsType(source, R.id.scheduleDateTxt, "field 'scheduleDateLbl'", AppCompatTextView.class);
    target.scheduleLocationLbl = Utils.findRequiredViewAsType(source, R.id.scheduleLocationTxt, "field 'scheduleLocationLbl'", AppCompatTextView.class);
    // The cancel button is both stored and wired. Its handler is package-private, which this class
    // can reach because both share a package.
    view = Utils.findRequiredView(source, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn' and method 'onScheduleCancelClick'");
    target.scheduledTripCancelBtn = Utils.castView(view, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScheduleCancelClick();
      }
    });
    // The schedule button's enabled state is managed by onResume and TripsCallback. The listener
    // is attached regardless of that state.
    view = Utils.findRequiredView(source, R.id.scheduleATripBtn, "field 'scheduleATripBtn' and method 'onScheduleTripClick'");
    target.scheduleATripBtn = Utils.castView(view, R.id.scheduleATripBtn, "field 'scheduleATripBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScheduleTripClick();
      }
    });
    // Shown or hidden by TripsCallback depending on whether an upcoming booking was found.
    target.scheduleDetailsLayout = Utils.findRequiredView(source, R.id.scheduleDetailsLayout, "field 'scheduleDetailsLayout'");
  }

  @Override
  public void unbind() {
  }
}
