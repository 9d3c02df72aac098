/*
 * Generated ButterKnife binding for CallSupportDialog. It fills the two button fields and the
 * title, message and icon fields from the custom_dialog layout. Each button gets a debounced click
 * listener: positive dials target.phoneNumber, reports BUTTON_POSITIVE and dismisses; negative
 * reports BUTTON_NEGATIVE and dismisses. Any of the five ids missing from the layout makes
 * construction throw.
 */
package com.melrivio.carshare.dialog;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import app.core.AppUtils2;
import butterknife.internal.Utils;

public class CallSupportDialog_ViewBinding implements Unbinder {
  public CallSupportDialog_ViewBinding(final CallSupportDialog target, View source) {
    View view;
    // The same looked-up view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
    target.positiveBtn = Utils.castView(view, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // phoneNumber is read at click time, so it reflects what onCreateDialog resolved.
        AppUtils2.callPhone(target.getActivity(), target.phoneNumber);
        // The button is reported through onDialogButton before dismiss is called.
        target.onDialogButton(DialogInterface.BUTTON_POSITIVE);
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_negative_btn, "field 'negativeBtn' and method 'onNegativeClick'");
    target.negativeBtn = Utils.castView(view, R.id.popup_negative_btn, "field 'negativeBtn'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDialogButton(DialogInterface.BUTTON_NEGATIVE);
        target.dismiss();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.popup_title_txt, "field 'titleTxt'", TextView.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.popup_message_txt, "field 'messageTxt'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.popup_icon, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
