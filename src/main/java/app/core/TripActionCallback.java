package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;

public class TripActionCallback implements ActionCallback {

    public final BottomSheetTripFragment fragment;

    public TripActionCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // No message is shown, so nothing reads the activity, which is null once the fragment is
        // detached; the resume is retried through the API.
        BottomSheetTripFragment.retryResume(fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be null or a Void; anything else throws ClassCastException.
        Void v = (Void) result;
        BottomSheetTripFragment.onResumeSuccess(fragment);
    }
}
