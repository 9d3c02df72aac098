package app.core;

import android.os.Bundle;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;

/**
 * Asks the user to turn location on; the positive answer ("gps_dlg") opens the location settings.
 */
public class RetryDrawerAction implements Runnable {

  public final MainActivity activity;

  public RetryDrawerAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (AppUtils.isGpsEnabled(activity) || AppUtils.isDialogShowing(activity, "gps_dlg")) {
      return;
    }
    Bundle args = new Bundle();
    args.putInt("message_id", R.string.TXT_GENERAL_LOCATION_REQUIRED);
    args.putInt("positive_id", R.string.TXT_GENERAL_ENABLE);
    args.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
    BaseDialogFragment dialog = new BaseDialogFragment();
    dialog.setArguments(args);
    AppUtils.showDialogSafely(activity, dialog, "gps_dlg");
  }
}
