package app.core;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

/**
 * Journey refetch after a resume. The API stores the journey itself, which moves the sheet on; a
 * failure shows the error dialog.
 */
public class CurrentJourneyCallback implements ApiCallback<VlgJourney> {
    public final BottomSheetTripFragment fragment;

    public CurrentJourneyCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VlgJourney journey) {
        BottomSheetTripFragment.hideLoadingFor(fragment, R.id.resume_trip);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        BottomSheetTripFragment.showError(fragment, error);
    }
}
