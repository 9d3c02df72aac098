/*
 * Stores SATDatePageFragment's confirm button and sends its debounced clicks to onConfirmClick.
 * That method is package-private, which this class can call because both share a package.
 */
package com.melrivio.carshare.sat;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SATDatePageFragment_ViewBinding implements Unbinder {

  public SATDatePageFragment_ViewBinding(final SATDatePageFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.scheduledTripConfirmDateBtn, "field 'scheduledTripConfirmDateBtn' and method 'onConfirmClick'");
    // castView checks that the view found is an AppCompatButton before assigning it.
    target.scheduledTripConfirmDateBtn = Utils.castView(view, R.id.scheduledTripConfirmDateBtn, "field 'scheduledTripConfirmDateBtn'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onConfirmClick may return early without advancing the wizard when the date is not
        // reservable or no address is set.
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
