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
        // getActivity() returns null once the fragment is detached, which would throw here.
        String errorMessage = fragment.getActivity().getString(error.getMessageResource());
        BottomSheetTripFragment.retryResume(fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be null or a Void; anything else throws ClassCastException.
        Void v = (Void) result;
        BottomSheetTripFragment.onResumeSuccess(fragment);
    }
}
