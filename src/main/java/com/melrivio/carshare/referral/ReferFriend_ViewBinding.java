package com.melrivio.carshare.referral;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.ClickListener;
import app.core.ViewBinder;

/**
 * Assigns ReferFriend's public fields directly and wires clicks to its methods, so those fields
 * and methods must stay accessible from this package.
 */
public class ReferFriend_ViewBinding implements Unbinder {

  public ReferFriend_ViewBinding(final ReferFriend target, View source) {
    View view;
    target.inviteeText = ViewBinder.findViewAsType(source, R.id.textViewRefereeText, "field 'inviteeText'", AppCompatTextView.class);
    target.referrerText = ViewBinder.findViewAsType(source, R.id.textViewReferrerText, "field 'referrerText'", AppCompatTextView.class);
    target.referralCodeLbl = ViewBinder.findViewAsType(source, R.id.txtReferralCode, "field 'referralCodeLbl'", AppCompatTextView.class);
    target.noReferralCodeLbl = ViewBinder.findViewAsType(source, R.id.txtNoReferralCode, "field 'noReferralCodeLbl'", AppCompatTextView.class);
    target.imgCopy = ViewBinder.findView(source, R.id.imgCopy, "field 'imgCopy'");
    target.imgCopyDone = ViewBinder.findView(source, R.id.imgCopyDone, "field 'imgCopyDone'");
    // The whole promo code row, not only the copy icon, triggers copying.
    view = ViewBinder.findView(source, R.id.layoutPromoCodeValue, "field 'layoutPromoCodeValue' and method 'copyCodeToClipboard'");
    target.layoutPromoCodeValue = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCodeToClipboard();
      }
    });
    // The share button is both stored in a field, so its visibility can change, and wired to
    // shareYourCode.
    view = ViewBinder.findView(source, R.id.buttonShareYourCode, "field 'shareYourCodeBtn' and method 'shareYourCode'");
    target.shareYourCodeBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.shareYourCode();
      }
    });
    target.referralLayout = ViewBinder.findView(source, R.id.referralLayout, "field 'referralLayout'");
    target.progressBarReferral = ViewBinder.findView(source, R.id.progressBarReferral, "field 'progressBarReferral'");
    // The exit button is bound for its click only; no field keeps it.
    view = ViewBinder.findView(source, R.id.referre_friend_exit_btn, "method 'close'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }
}
