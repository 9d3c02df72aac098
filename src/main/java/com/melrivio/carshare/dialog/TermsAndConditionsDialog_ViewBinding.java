package com.melrivio.carshare.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.ClickListener;
import app.core.ViewBinder;

public class TermsAndConditionsDialog_ViewBinding implements Unbinder {
  /**
   * Binds both fields and sends taps on tandc_link to onLinkClick. The three ids must be present
   * in the inflated layout.
   */
  public TermsAndConditionsDialog_ViewBinding(final TermsAndConditionsDialog c, View view) {
    c.agreementMessage = ViewBinder.findRequiredViewAsType(view, R.id.tandc_message, "field 'agreementMessage'", TextView.class);
    c.agreementSwitch = ViewBinder.findRequiredViewAsType(view, R.id.tandc_accept_switch, "field 'agreementSwitch'", SwitchCompat.class);
    ViewBinder.findRequiredView(view, R.id.tandc_link, "method 'onLinkClick'")
        .setOnClickListener(new ClickListener() {
          @Override
          public void doClick(View p0) {
            c.onLinkClick();
          }
        });
  }
}
