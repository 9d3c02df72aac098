/*
 * Shows a general dialog in the shared custom_dialog layout, with a transparent window and no
 * title bar. Every text comes from the arguments, and any text without an argument is hidden. The
 * positive and negative clicks are wired by CustomDialog_ViewBinding, which ButterKnife.bind
 * creates here. Cancelability follows the "cancelable" argument, but it is forced on whenever
 * neither button is visible.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.BaseDialogFragment;

public class CustomDialog extends BaseDialogFragment {
  public TextView titleTxt;

  public TextView messageTxt;

  public AppCompatImageView icon;

  public AppCompatButton positiveBtn;

  public AppCompatButton negativeBtn;

  public static final class Builder extends BaseDialogFragment.DialogBuilder<Builder> {
    public final DialogFragment build() {
      CustomDialog dialog = new CustomDialog();
      dialog.setArguments(arguments);
      if (targetFragment != null) {
        dialog.setTargetFragment(targetFragment, 0);
      }
      return dialog;
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    Dialog dialog = new Dialog(getActivity());

    // A missing key defaults to true.
    Boolean cancelableDialog = args.getBoolean("cancelable", true);

    // remove background
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    View dialogLayout = View.inflate(getActivity(), R.layout.custom_dialog, null);
    ButterKnife.bind(this, dialogLayout);

    // For title and message, a literal string argument wins over a resource id.
    setTextFromStringOrInt(titleTxt, "title_id", "title", args);
    setTextFromStringOrInt(messageTxt, "message_id", "message", args);
    // Button labels come only from resource ids; without one, the button is hidden.
    setTextOrHide(positiveBtn, "positive_id", args);
    setTextOrHide(negativeBtn, "negative_id", args);
    // Without icon_id the layout's own image is kept.
    if (args.containsKey("icon_id")) {
      icon.setImageResource(args.getInt("icon_id"));
    }
    dialog.setContentView(dialogLayout);

    // without any visible button the dialog must stay cancelable
    if (positiveBtn.getVisibility() != View.VISIBLE &&
      negativeBtn.getVisibility() != View.VISIBLE) {
      cancelableDialog = true;
    }

    setCancelable(cancelableDialog);
    dialog.setCanceledOnTouchOutside(cancelableDialog);
    dialog.setCancelable(cancelableDialog);
    return dialog;
  }

  /**
   * Note the parameter order: the int key comes before the string key.
   */
  public final void setTextFromStringOrInt(TextView v, String argInt, String argString, Bundle args) {
    if (args.containsKey(argString)) {
      v.setText(args.getString(argString));
    } else if (args.containsKey(argInt)) {
      v.setText(args.getInt(argInt));
    } else {
      v.setVisibility(View.GONE);
    }
  }

  public final void setTextOrHide(TextView v, String arg, Bundle args) {
    if (args.containsKey(arg)) {
      v.setText(args.getInt(arg));
    } else {
      v.setVisibility(View.GONE);
    }
  }
}
