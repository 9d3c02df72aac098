/*
 * Wires the sheet's three buttons. It stores the apply button in applyButton and sets debouncing
 * click listeners on apply, close and reset, failing if any of these views is missing. Apply only
 * dismisses the sheet, so filter changes already pushed by the sections stay. Close runs
 * onCloseClick, which restores the snapshot first, and reset runs onResetClick. unbind leaves the
 * listeners and the field as they are.
 */
package com.melrivio.carshare.filters;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FiltersFragment_ViewBinding implements Unbinder {

  @UiThread
  public FiltersFragment_ViewBinding(final FiltersFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.filter_apply_btn, "field 'applyButton' and method 'onApplyClick'");
    target.applyButton = Utils.castView(view, R.id.filter_apply_btn, "field 'applyButton'", AppCompatButton.class);
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_close_btn, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset_btn, "method 'onResetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
