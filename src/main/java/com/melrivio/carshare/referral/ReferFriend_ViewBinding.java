/*
 * Links ReferFriend's public view fields to their layout ids and attaches click listeners. The
 * promo-code layout copies the code, the share button shares it, and the exit button closes the
 * screen. Each lookup is required, and the quoted description names the field or method concerned
 * if the view is absent.
 */
package com.melrivio.carshare.referral;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReferFriend_ViewBinding implements Unbinder {

  /**
   * Called with the activity and its root view. The activity's layout must already be set when
   * this runs.
   */
  public ReferFriend_ViewBinding(final ReferFriend target, View source) {
    View view;
    // findRequiredViewAsType also checks the view's type, so a layout change that swaps the widget
    // class breaks here.
    target.inviteeText = Utils.findRequiredViewAsType(source, R.id.textViewRefereeText, "field 'inviteeText'", AppCompatTextView.class);
    target.referrerText = Utils.findRequiredViewAsType(source, R.id.textViewReferrerText, "field 'referrerText'", AppCompatTextView.class);
    target.referralCodeLbl = Utils.findRequiredViewAsType(source, R.id.txtReferralCode, "field 'referralCodeLbl'", AppCompatTextView.class);
    target.noReferralCodeLbl = Utils.findRequiredViewAsType(source, R.id.txtNoReferralCode, "field 'noReferralCodeLbl'", AppCompatTextView.class);
    target.imgCopy = Utils.findRequiredView(source, R.id.imgCopy, "field 'imgCopy'");
    target.imgCopyDone = Utils.findRequiredView(source, R.id.imgCopyDone, "field 'imgCopyDone'");
    // One view serves as both a stored field and a click target, so the whole promo-code row
    // copies the code.
    view = Utils.findRequiredView(source, R.id.layoutPromoCodeValue, "field 'layoutPromoCodeValue' and method 'copyCodeToClipboard'");
    target.layoutPromoCodeValue = view;
    // The debouncing listener drops repeated clicks that arrive together, so a double tap triggers
    // only one copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCodeToClipboard();
      }
    });
    // Same pattern as above: the share button is stored so onSuccess can reveal it, and its clicks
    // go to shareYourCode.
    view = Utils.findRequiredView(source, R.id.buttonShareYourCode, "field 'shareYourCodeBtn' and method 'shareYourCode'");
    target.shareYourCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareYourCode();
      }
    });
    target.referralLayout = Utils.findRequiredView(source, R.id.referralLayout, "field 'referralLayout'");
    target.progressBarReferral = Utils.findRequiredView(source, R.id.progressBarReferral, "field 'progressBarReferral'");
    // The exit button is only wired for clicks; ReferFriend keeps no field for it.
    view = Utils.findRequiredView(source, R.id.referre_friend_exit_btn, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
