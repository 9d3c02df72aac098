/*
 * Handles a click on the done control of the damage report screen. The click is logged first, and
 * then a confirmation dialog is shown. Which message the dialog uses depends on how many damages
 * the fragment has recorded.
 */
package app.core;

import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.damage.DamageReportFragment;

public class DamageReportDoneListener implements View.OnClickListener {
    public final DamageReportFragment fragment;

    public DamageReportDoneListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackWithProperties("damage_report", "dr_done_close_clicked", null);
        int reportedDamageCount = fragment.reportedDamageCount;
        // A count of zero or below picks the no-damage message, and anything higher picks the
        // damages-added one. Both dialogs use the same buttons, title, count and the "confirm_dlg"
        // tag.
        if (reportedDamageCount <= 0) {
            fragment.showConfirmAlert(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_confirmAlert_message_noDamageAdded, R.string.Report_main_confirmAlert_title, reportedDamageCount, "confirm_dlg");
        } else {
            fragment.showConfirmAlert(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_confirmAlert_message_damagesAdded, R.string.Report_main_confirmAlert_title, reportedDamageCount, "confirm_dlg");
        }
    }
}
