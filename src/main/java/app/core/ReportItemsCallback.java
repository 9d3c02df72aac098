package app.core;

import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;

/**
 * Shows the report's and the vehicle's damage once loaded; on failure the list is shown empty.
 */
public class ReportItemsCallback implements ApiCallback<VlgCombinedReportItems> {
    public final DamageReportFragment fragment;

    public ReportItemsCallback(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VlgCombinedReportItems items) {
        fragment.combinedReportItems = items;
        if (fragment.getView() != null) fragment.refreshDamageList();
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        if (fragment.getView() != null) fragment.refreshDamageList();
    }
}
