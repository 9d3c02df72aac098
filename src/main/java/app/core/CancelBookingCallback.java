package app.core;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Result of the cancel-booking call of the trip sheet: the cancel button stops loading either
 * way, and a failure shows the error dialog.
 */
public class CancelBookingCallback implements ApiCallback<Void> {
    public final BottomSheetTripFragment fragment;

    public CancelBookingCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        BottomSheetTripFragment.hideLoadingFor(fragment, R.id.cancel);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        BottomSheetTripFragment.showError(fragment, error);
        BottomSheetTripFragment.hideLoadingFor(fragment, R.id.cancel);
    }
}
