/*
 * Finds the message text and the acceptance switch in the inflated dialog content, stores them in
 * the dialog's public fields, and sends taps on the terms link to onLinkClick. Each lookup is
 * required, so a layout lacking any of the three ids fails when binding.
 */
package com.melrivio.carshare.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsAndConditionsDialog_ViewBinding implements Unbinder {
  public TermsAndConditionsDialog_ViewBinding(final TermsAndConditionsDialog c, View view) {
    c.agreementMessage = Utils.findRequiredViewAsType(view, R.id.tandc_message, "field 'agreementMessage'", TextView.class);
    c.agreementSwitch = Utils.findRequiredViewAsType(view, R.id.tandc_accept_switch, "field 'agreementSwitch'", SwitchCompat.class);
    Utils.findRequiredView(view, R.id.tandc_link, "method 'onLinkClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            c.onLinkClick();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
