/*
 * Shows an indeterminate spinner dialog whose title, message and cancelability come from the
 * fragment arguments. The nested Builder creates the fragment, attaches those arguments and sets
 * any target fragment.
 */
package app.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Html;

import com.melrivio.android.carsharing.vancouver.R;

public final class ProgressDialogFragment extends BaseDialogFragment {

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments must be set, which the Builder does. A resource id wins over a plain string, and
    // for the message a plain string also wins over HTML.
    Bundle args = getArguments();
    ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
    if (args.containsKey("title_id")) {
      dialog.setTitle(args.getInt("title_id"));
    } else if (args.containsKey("title")) {
      dialog.setTitle(args.getString("title"));
    }
    if (args.containsKey("message_id")) {
      dialog.setMessage(getString(args.getInt("message_id")));
    } else if (args.containsKey("message")) {
      dialog.setMessage(args.getString("message"));
    } else if (args.containsKey("messageHtml")) {
      // From Android N the two-argument fromHtml with legacy mode is used; older versions only
      // offer the one-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        dialog.setMessage(Html.fromHtml(args.getString("messageHtml"), Html.FROM_HTML_MODE_LEGACY));
      } else {
        dialog.setMessage(Html.fromHtml(args.getString("messageHtml")));
      }
    }

    // An absent flag reads as false, so the dialog can't be cancelled unless the arguments allow
    // it. Fragment and dialog get the same value, and only a cancelable dialog reports cancel to
    // this fragment.
    boolean cancelable = args.getBoolean("cancelable");
    setCancelable(cancelable);
    dialog.setCancelable(cancelable);
    if (cancelable) {
      dialog.setOnCancelListener(this);
    }

    dialog.setIndeterminate(true);
    // A touch outside never dismisses it, even when back can cancel it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.getWindow().setBackgroundDrawableResource(R.color.default_background_color);
    return dialog;
  }

  public static final class Builder extends BaseDialogFragment.DialogBuilder<Builder> {
    @Override
    public final DialogFragment build() {
      ProgressDialogFragment dialog = new ProgressDialogFragment();
      dialog.setArguments(arguments);
      Fragment fragment = targetFragment;
      if (fragment != null) {
        // The target fragment is attached with request code 0.
        dialog.setTargetFragment(fragment, 0);
      }
      return dialog;
    }
  }
}
