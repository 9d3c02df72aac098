package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;

/**
 * Bluetooth pause of the trip sheet: success shows the pause confirmation, failure retries the
 * pause through the API.
 */
public class PauseTripCallback implements ActionCallback {

    public final BottomSheetTripFragment fragment;

    public PauseTripCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        BottomSheetTripFragment.retryPause(fragment);
    }

    @Override
    public void onSuccess(Object result) {
        BottomSheetTripFragment.onPauseSuccess(fragment);
    }
}
