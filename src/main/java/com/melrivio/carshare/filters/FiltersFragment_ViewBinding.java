package com.melrivio.carshare.filters;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.ClickListener;
import app.core.ViewBinder;

/**
 * Wires three buttons. Apply dismisses, close restores the snapshot through onCloseClick, and
 * reset clears every section through onResetClick.
 */
public class FiltersFragment_ViewBinding implements Unbinder {

  @UiThread
  public FiltersFragment_ViewBinding(final FiltersFragment target, View source) {
    View view;
    view = ViewBinder.findRequiredView(source, R.id.filter_apply_btn, "field 'applyButton' and method 'onApplyClick'");
    target.applyButton = ViewBinder.castView(view, R.id.filter_apply_btn, "field 'applyButton'", AppCompatButton.class);
    // Apply only dismisses. The sections have already sent each change, so the current filters
    // stay in force.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismiss();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.filter_close_btn, "method 'onCloseClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.filter_reset_btn, "method 'onResetClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetClick();
      }
    });
  }

}
