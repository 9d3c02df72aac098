/*
 * Attaches SATActivity's exit handler to scheduled_trip_exit_btn; no view fields are stored.
 */
package com.melrivio.carshare.sat;

import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SATActivity_ViewBinding implements Unbinder {

  public SATActivity_ViewBinding(final SATActivity target, View source) {
    View view;
    // The quoted text names onExitClick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.scheduled_trip_exit_btn, "method 'onExitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
