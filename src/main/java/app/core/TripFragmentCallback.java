/*
 * Result callback for the call tied to the trip bottom sheet's start_trip control. On success it
 * clears the damage-report flag and hides the start_trip loading state. If dirty events are
 * enabled, it also logs an unlock with the current time and the journey id. On failure it shows a
 * cancelable OK dialog with an error-specific title and message, resets the trip counter and hides
 * the loading state.
 */
package app.core;

import android.os.Bundle;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class TripFragmentCallback implements ApiCallback<Void> {
    public final BottomSheetTripFragment fragment;

    public TripFragmentCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void success) {
        AppUtils.setDamageReportCompleted(false);
        BottomSheetTripFragment.hideLoadingFor(fragment, R.id.start_trip);
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDirtyEventsEnabled()) {
            AppUtils.trackDirtyEvent("unlock", new String[]{Long.toString(System.currentTimeMillis()), fragment.journey.getId()});
        }
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        String message;
        String title;
        // Ordinal 22 is the "vehicle not in range" error
        if (error.ordinal() == 22) {
            // With GPS on, the message embeds the city's maximum distance string and its unit;
            // with GPS off, the no-GPS message is used.
            if (AppUtils.isGpsEnabled(fragment.getContext())) {
                message = fragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE, new Object[]{AppUtils.getCityString(fragment.getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), fragment.getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT)});
            } else {
                message = fragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
            }
            title = fragment.getString(R.string.TXT_PROXIMITY_TITLE);
        } else {
            // Other errors reset the counter here and again below, and show the error's own
            // message resource under the general error title.
            AppUtils.resetTripCounter();
            message = fragment.getString(error.getMessageResource());
            title = fragment.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
        }
        Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        args.putString("message", message);
        args.putString("title", title);
        BaseDialogFragment dialogFragment = new BaseDialogFragment();
        dialogFragment.setArguments(args);
        AppUtils.showDialogSafely(this.fragment.getActivity(), dialogFragment, "api_error_dlg");
        AppUtils.resetTripCounter();
        BottomSheetTripFragment.hideLoadingFor(this.fragment, R.id.start_trip);
    }

}
