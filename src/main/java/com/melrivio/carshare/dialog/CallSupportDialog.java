/*
 * Shows a call-support prompt in the shared custom_dialog layout, with a transparent window and no
 * title bar. The Builder packs the arguments into a Bundle. onCreateDialog reads them, resolves
 * phoneNumber, and fills each view with an argument, a default string or nothing.
 * CallSupportDialog_ViewBinding later reads phoneNumber when the positive button is clicked, so
 * onCreateDialog must run first. Title and message accept either a literal string or a resource
 * id; the buttons accept only resource ids.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import app.core.BaseDialogFragment;

public class CallSupportDialog extends BaseDialogFragment {

  public TextView titleTxt;

  public TextView messageTxt;

  public AppCompatImageView icon;

  public AppCompatButton positiveBtn;

  public AppCompatButton negativeBtn;

  /**
   * Set in onCreateDialog and read at click time by the binding's positive handler; it stays null
   * until the dialog is created.
   */
  public String phoneNumber = null;

  /**
   * arguments and targetFragment are inherited from DialogBuilder. The target is attached with
   * request code 0.
   */
  public static final class Builder extends BaseDialogFragment.DialogBuilder<Builder> {
    public final DialogFragment build() {
      CallSupportDialog dialog = new CallSupportDialog();
      dialog.setArguments(arguments);
      if (targetFragment != null) {
        dialog.setTargetFragment(targetFragment, 0);
      }
      return dialog;
    }

    /**
     * Stored under the key that onCreateDialog checks. An empty value still falls back to the
     * configured number.
     */
    public final Builder withPhoneNumber(String phoneNumber) {
      arguments.putString("phoneNumber", phoneNumber);
      return this;
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    Dialog dialog = new Dialog(getActivity());

    if (args.containsKey("phoneNumber")) {
      phoneNumber = args.getString("phoneNumber");
    }
    // Covers both a missing key and an empty value. For example, withPhoneNumber("") ends up using
    // the configuration's number.
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = BuildConfigurationUtils.getConfiguration().getPhoneNumber();
    }

    // remove background
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // requestFeature has to come before setContentView below, because Android rejects window
    // features requested after content is added.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    View dialogLayout = View.inflate(getActivity(), R.layout.custom_dialog, null);
    // Binding has to happen before the text setup that follows, since it is what fills titleTxt,
    // messageTxt, icon and both buttons.
    ButterKnife.bind(this, dialogLayout);

    // A literal "title" string takes precedence over "title_id". If neither is present, the
    // call-support button text is used.
    if (args.containsKey("title")) {
      setTextFromStringArg(titleTxt, "title", args, getString(R.string.TXT_ACCOUNT_SUSPENDED_POPUP_CALL_SUPPORT_BUTTON));
    } else {
      setTextFromIntArg(titleTxt, "title_id", args, getString(R.string.TXT_ACCOUNT_SUSPENDED_POPUP_CALL_SUPPORT_BUTTON));
    }
    setTextFromIntArg(positiveBtn, "positive_id", args, getString(R.string.TXT_GENERAL_YES));
    setTextFromIntArg(negativeBtn, "negative_id", args, getString(R.string.TXT_GENERAL_NO));

    if (args.containsKey("message")) {
      // The default message is formatted with the phoneNumber resolved above, so the shown number
      // matches the one that will be dialled.
      setTextFromStringArg(messageTxt, "message", args, getString(R.string.call_input_phone_number_text, phoneNumber));
    } else {
      setTextFromIntArg(messageTxt, "message_id", args, getString(R.string.call_input_phone_number_text, phoneNumber));
    }
    if (args.containsKey("icon_id")) {
      // Without icon_id the call image is shown.
      icon.setImageResource(args.getInt("icon_id"));
    } else {
      icon.setImageResource(R.drawable.img_call);
    }
    dialog.setContentView(dialogLayout);

    // Back and a touch outside both close the dialog.
    setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    return dialog;
  }

  /**
   * A present key wins even if its value is null, which shows empty text. The default is used only
   * when it is non-empty; otherwise the view is hidden with GONE.
   */
  public final void setTextFromStringArg(TextView v, String arg, Bundle args, String defaultValue) {
    if (args.containsKey(arg)) {
      v.setText(args.getString(arg));
    } else if (!TextUtils.isEmpty(defaultValue)) {
      v.setText(defaultValue);
    } else {
      v.setVisibility(View.GONE);
    }
  }

  /**
   * Same order as setTextFromStringArg, but the argument is read as a string resource id. A
   * missing or mistyped value reads as 0, which is not a valid resource.
   */
  public final void setTextFromIntArg(TextView v, String arg, Bundle args, String defaultValue) {
    if (args.containsKey(arg)) {
      v.setText(args.getInt(arg));
    } else if (!TextUtils.isEmpty(defaultValue)) {
      v.setText(defaultValue);
    } else {
      v.setVisibility(View.GONE);
    }
  }
}
