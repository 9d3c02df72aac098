package core;

import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

/**
 * Once the trip's report is found or created, adds the cleanliness rating chosen in the dialog.
 */
public class ReportCallback implements ApiCallback<VlgReport> {

    public final CleanlinessDialog dialog;

    public ReportCallback(CleanlinessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(VlgReport report) {
        if (report != null) {
            CleanlinessDialog.addItem(dialog, report.getId(), dialog.getSeverityValue());
        }
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
    }
}
