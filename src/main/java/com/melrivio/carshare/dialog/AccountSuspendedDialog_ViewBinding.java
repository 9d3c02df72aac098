/*
 * Generated ButterKnife binding for AccountSuspendedDialog. It looks up the popup positive button,
 * checks that the view is an AppCompatButton, and keeps it only in a local variable, because the
 * dialog has no field for it.
 */
package com.melrivio.carshare.dialog;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class AccountSuspendedDialog_ViewBinding implements Unbinder {
  public AccountSuspendedDialog_ViewBinding(AccountSuspendedDialog target, View source) {
    // castView throws if the view is not an AppCompatButton.
    AppCompatButton buttonCallsupport = Utils.castView(Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'"), R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
    // AccountSuspendedDialog declares no field to receive the button
    throw null;
  }

  @Override
  public void unbind() {
  }
}
