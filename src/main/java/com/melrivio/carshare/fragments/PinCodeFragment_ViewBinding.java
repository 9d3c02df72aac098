/*
 * Binds the PIN code screen's views from the inflated layout onto the fragment's fields, wires
 * three click handlers, and undoes that work in unbind. The constructor looks up each required
 * view by id and casts it to the expected widget type. It also keeps the three clickable views in
 * its own fields so that unbind can detach their listeners later. A tap either calls the
 * fragment's resend method, notifies the fragment's optional listener, or hides the keyboard.
 * unbind must run after the constructor, and because it nulls target, a second call returns at
 * once.
 */
package com.melrivio.carshare.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PinCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and treats a null value as already unbound.
   */
  private PinCodeFragment target;

  /**
   * Kept so unbind can remove the click listener set on it. In the constructor, locals of the same
   * name shadow these three fields.
   */
  private View resendCodeView;

  private View needHelpView;

  private View cardBlockView;

  public PinCodeFragment_ViewBinding(
      final PinCodeFragment pinCodeFragment,
      View view) {
    this.target = pinCodeFragment;
    // Each lookup fails with the quoted description if the id is missing from the layout or
    // belongs to another widget type, so the layout must provide every one of these ids.
    pinCodeFragment.titleText = Utils
        .findRequiredViewAsType(view, R.id.pin_title_txt, "field 'titleText'", AppCompatTextView.class);
    pinCodeFragment.subTitleText = Utils
        .findRequiredViewAsType(view, R.id.pin_subTitle_txt, "field 'subTitleText'", AppCompatTextView.class);
    pinCodeFragment.pinEntry = Utils
        .findRequiredViewAsType(view, R.id.pin_value, "field 'pinEntry'", PinEntryEditText.class);
    pinCodeFragment.pinNotReceivedTxt = Utils
        .findRequiredViewAsType(view, R.id.pin_not_received_txt, "field 'pinNotReceivedTxt'",
            AppCompatTextView.class);
    View resendCodeView;
    // Looked up as a plain View first so the same instance serves both as the field value and as
    // the click target stored for unbind.
    resendCodeView = Utils.findRequiredView(view, R.id.pin_get_the_code,
        "field 'resendCodeLink' and method 'ResendPinCodeButtonClick'");
    this.resendCodeView = resendCodeView;
    pinCodeFragment.resendCodeLink = Utils
        .castView(resendCodeView, R.id.pin_get_the_code, "field 'resendCodeLink'",
            AppCompatTextView.class);
    // Debounced, so rapid repeat taps reach the resend method only once.
    resendCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        pinCodeFragment.ResendPinCodeButtonClick();
      }
    });
    View needHelpView;
    needHelpView = Utils.findRequiredView(view, R.id.pin_need_help,
        "field 'needHelpLink' and method 'NeedHelpButtonClick'");
    this.needHelpView = needHelpView;
    pinCodeFragment.needHelpLink = Utils
        .castView(needHelpView, R.id.pin_need_help, "field 'needHelpLink'",
            AppCompatTextView.class);
    needHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener is read at tap time rather than at bind time, so one set after binding is
        // still reached. With no listener, the tap does nothing.
        PinCodeFragment.PinEntryListener listener = pinCodeFragment.listener;
        if (listener != null) {
          listener.onNeedHelpClicked();
        }
      }
    });
    View cardBlockView;
    cardBlockView = Utils.findRequiredView(view, R.id.phone_pin_block,
        "field 'cardView' and method 'voidOnCardClick'");
    this.cardBlockView = cardBlockView;
    pinCodeFragment.cardView = Utils
        .castView(cardBlockView, R.id.phone_pin_block, "field 'cardView'", CardView.class);
    // The handler reads the fragment's context and view when the tap happens, so it relies on the
    // fragment still being attached with a view.
    cardBlockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping the card drops the focus and hides the keyboard
        pinCodeFragment.pinEntry.clearFocus();
        ((InputMethodManager) pinCodeFragment.getContext().getSystemService("input_method"))
            .hideSoftInputFromWindow(pinCodeFragment.getView().getWindowToken(), 0);
      }
    });
  }

  @Override
  public void unbind() {
    PinCodeFragment target = this.target;
    if (target == null) {
      return;
    }
    // Cleared before the fields so that a repeated unbind stops at the null check above and never
    // touches the already nulled views.
    this.target = null;

    target.titleText = null;
    target.subTitleText = null;
    target.pinEntry = null;
    target.pinNotReceivedTxt = null;
    target.resendCodeLink = null;
    target.needHelpLink = null;
    target.cardView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    cardBlockView.setOnClickListener(null);
    cardBlockView = null;
  }
}
