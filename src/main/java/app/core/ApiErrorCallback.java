/*
 * Reports the outcome of an API call to a MapController: success hides the controller's progress
 * view, and failure hides it and then shows an error dialog. The failure path picks a title and
 * message from the error enum, fills a BaseDialogFragment's arguments Bundle with them, and hands
 * the dialog to AppUtils.showDialogSafely under the tag "api_error_dlg".
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class ApiErrorCallback implements ApiCallback<Void> {
    public final MapController fragment;

    public ApiErrorCallback(MapController mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onSuccess(Void response) {
        MapController.getTrunkUnlockProgress(this.fragment).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(VlgErrorsEnum errorsEnum) {
        this.fragment.trunkUnlockProgress.setVisibility(View.GONE);
        String error;
        String title;
        // Matching on the ordinal ties case 22 to the declaration position in VlgErrorsEnum, so
        // reordering or inserting constants in that enum changes which error reaches the proximity
        // branch.
        switch (errorsEnum.ordinal()) {
            case 22:
                // With GPS on, the message is formatted with the city-specific maximum distance
                // and its unit string; with GPS off, a fixed no-GPS message is used instead.
                if (AppUtils.isGpsEnabled(this.fragment.mapFragment.getActivity())) {
                    MapController mapFragment = this.fragment;
                    Fragment fragment = mapFragment.mapFragment;
                    error = mapFragment.mapFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE, new Object[]{AppUtils.getCityString(fragment.getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"), this.fragment.mapFragment.getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT)});
                } else {
                    error = this.fragment.mapFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
                }
                title = this.fragment.mapFragment.getString(R.string.TXT_PROXIMITY_TITLE);
                break;
            default:
                // Only errors outside the proximity case reset the trip counter and take their
                // text from the enum's own message resource.
                AppUtils.resetTripCounter();
                error = this.fragment.mapFragment.getString(errorsEnum.getMessageResource());
                title = this.fragment.mapFragment.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                break;
        }
        // The dialog reads its configuration from these argument keys, so the key strings must
        // match what BaseDialogFragment looks up.
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", true);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
        bundle.putString("message", error);
        bundle.putString("title", title);
        BaseDialogFragment errorDialog = new BaseDialogFragment();
        errorDialog.setArguments(bundle);
        AppUtils.showDialogSafely(this.fragment.mapFragment.getActivity(), errorDialog, "api_error_dlg");
    }
}
