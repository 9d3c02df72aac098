package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;

/**
 * Alert dialog built from its arguments (title_id/title, message_id/message/message_html, positive_id,
 * negative_id, icon_id, cancelable). A button press or a cancel goes to the listener field, else
 * the target fragment, else the activity, with the arguments and the tag.
 */
public class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

  public DialogListener listener;

  public interface DialogListener {
    void onDialogPositive(Bundle arguments, String tag);

    void onDialogNegative(Bundle arguments, String tag);

    void onDialogNeutral(Bundle arguments, String tag);
  }

  public abstract static class DialogBuilder<T extends DialogBuilder<T>> {
    public final Bundle arguments = new Bundle();
    public Fragment targetFragment;

    @SuppressWarnings("unchecked")
    public T setTitle(int titleId) {
      arguments.putInt("title_id", titleId);
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setMessage(int messageId) {
      arguments.putInt("message_id", messageId);
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPositiveButton(int textId) {
      arguments.putInt("positive_id", textId);
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setNegativeButton(int textId) {
      arguments.putInt("negative_id", textId);
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIcon(int iconId) {
      arguments.putInt("icon_id", iconId);
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
      arguments.putBoolean("cancelable", cancelable);
      return (T) this;
    }

    public abstract DialogFragment build();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments() != null ? getArguments() : new Bundle();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    if (args.containsKey("title_id")) {
      builder.setTitle(args.getInt("title_id"));
    } else if (args.containsKey("title")) {
      builder.setTitle(args.getString("title"));
    }
    if (args.containsKey("message_id")) {
      builder.setMessage(args.getInt("message_id"));
    } else if (args.containsKey("message")) {
      builder.setMessage(args.getString("message"));
    } else if (args.getString("message_html") != null) {
      builder.setMessage(Html.fromHtml(args.getString("message_html")));
    }
    if (args.containsKey("icon_id")) {
      builder.setIcon(args.getInt("icon_id"));
    }
    if (args.containsKey("positive_id")) {
      builder.setPositiveButton(args.getInt("positive_id"), this);
    }
    if (args.containsKey("negative_id")) {
      builder.setNegativeButton(args.getInt("negative_id"), this);
    }
    boolean cancelable = args.getBoolean("cancelable", true);
    setCancelable(cancelable);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(cancelable);
    return dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    onDialogButton(which);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    onDialogButton(DialogInterface.BUTTON_NEUTRAL);
  }

  /** Sends a DialogInterface.BUTTON_* constant to the listener. */
  public void onDialogButton(int which) {
    DialogListener target = listener;
    if (target == null && getTargetFragment() instanceof DialogListener) {
      target = (DialogListener) getTargetFragment();
    }
    if (target == null && getActivity() instanceof DialogListener) {
      target = (DialogListener) getActivity();
    }
    if (target == null) {
      return;
    }
    if (which == DialogInterface.BUTTON_POSITIVE) {
      target.onDialogPositive(getArguments(), getTag());
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      target.onDialogNegative(getArguments(), getTag());
    } else {
      target.onDialogNeutral(getArguments(), getTag());
    }
  }
}
