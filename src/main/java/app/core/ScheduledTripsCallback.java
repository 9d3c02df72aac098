package app.core;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import java.util.List;

/**
 * The map's schedule-a-trip button: with no upcoming scheduled trip it opens the schedule-a-trip
 * sheet at the given point with the pick marker; otherwise it tells the user only one upcoming trip
 * is allowed.
 */
public class ScheduledTripsCallback implements ApiCallback<List<VlgScheduledBooking>> {
    public final MapFragment fragment;
    public final GeoCoordinate clickPoint;

    public ScheduledTripsCallback(MapFragment fragment, GeoCoordinate clickPoint) {
        this.fragment = fragment;
        this.clickPoint = clickPoint;
    }

    @Override
    public void onSuccess(List<VlgScheduledBooking> bookings) {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.hasUpcomingBookings(bookings)) {
            showMessage(R.string.SAT_myTrips_limitation);
            return;
        }
        fragment.moveCameraTo(clickPoint);
        MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        BottomSheetScheduleTripFragment sheet = new BottomSheetScheduleTripFragment();
        sheet.setArguments(new BottomSheetScheduleTripFragment.Builder().bundle);
        AppUtils.replaceFragment(MainActivity.fragmentManager, sheet, "bottom_sat", R.id.bottom_sheet);
        fragment.showMarker();
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        if (fragment.isAdded()) {
            showMessage(error.getMessageResource());
        }
    }

    public final void showMessage(int messageId) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        args.putInt("message_id", messageId);
        args.putInt("title_id", R.string.SAT_title);
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(args);
        AppUtils.showDialogSafely(fragment.getActivity(), dialog, "schedule_trip_dlg");
    }
}
