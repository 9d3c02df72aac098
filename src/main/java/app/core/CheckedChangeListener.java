package app.core;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;

/**
 * Tints the terms dialog's accept button: accent while the switch is on, grey while it is off.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final TermsAndConditionsDialog dialog;

  public CheckedChangeListener(TermsAndConditionsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AlertDialog alert = (AlertDialog) dialog.getDialog();
    if (alert == null) {
      return;
    }
    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.getContext(),
        isChecked ? R.color.colorAccent : R.color.grey_divider));
  }
}
