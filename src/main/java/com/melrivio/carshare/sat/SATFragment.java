/*
 * Shows the user's next upcoming scheduled booking and lets the user cancel it or start scheduling
 * a new one. Each onResume resets the screen to a neutral state and requests all scheduled trips.
 * TripsCallback then sets scheduledBooking and switches between the details view and the empty
 * label. Cancelling goes through a confirmation dialog whose positive answer calls the API with
 * the stored booking id and reloads on success. Static helpers let TripsCallback and the anonymous
 * cancel callback read and write this fragment's state.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import app.core.AppUtils;
import app.core.BaseDialogFragment;
import app.core.BaseLayoutFragment;

/**
 * The SAT main view displays the upcoming scheduled trip of the current user. It is possible to
 * cancel an existing scheduled booking.
 */
public class SATFragment extends Fragment implements BaseDialogFragment.DialogListener {

    /**
     * Public so SATFragment_ViewBinding can assign the views and TripsCallback can toggle them.
     */
    public AppCompatTextView upcomingLimitationLbl;

    public AppCompatTextView noResultLbl;
    public AppCompatTextView scheduleNoticeLbl;
    public AppCompatTextView scheduleDateLbl;
    public AppCompatTextView scheduleLocationLbl;
    public Button scheduledTripCancelBtn;
    public Button scheduleATripBtn;
    public View scheduleDetailsLayout;

    /**
     * Null until a trip response finds an upcoming booking; each response clears it first.
     */
    public VlgScheduledBooking scheduledBooking = null;

    /**
     * Used both as the dialog tag and as the callbackId checked in the dialog answers.
     */
    private static final String DIALOG_ID_SCHEDULETRIP_CANCEL = "schedule_trip_cancel_dlg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_trip, container, false);
        ButterKnife.bind(this, view);
        // Left blank until the address lookup started by TripsCallback fills it in.
        scheduleLocationLbl.setText("");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disabled until the trip response decides. A failed request leaves it disabled, because
        // TripsCallback.onFailure changes nothing.
        scheduleATripBtn.setEnabled(false);
        scheduleATripBtn.setActivated(false);
        noResultLbl.setVisibility(View.GONE);
        scheduleDetailsLayout.setVisibility(View.GONE);
        upcomingLimitationLbl.setVisibility(View.GONE);
        reloadScheduledTrips();
    }

    public final void reloadScheduledTrips() {
        // A new callback is built for each reload, holding a reference to this fragment.
        MelrivioSdkManager.Api_Mgr.getAllScheduledTrips(new TripsCallback(this));
    }

    public void onScheduleTripClick() {
        AppUtils.trackWithProperties("sat", "sat_opened_from_button_in_my_trips", null);
        // The hosting activity is finished first. The rest works through MainActivity's static
        // bottomSheetBehavior and fragmentManager rather than through this fragment's activity.
        getActivity().finish();

        MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        FragmentManager fm = MainActivity.fragmentManager;

        // The builder's bundle becomes the bottom-sheet fragment's arguments.
        BaseLayoutFragment.ArgumentsHolder args = new BottomSheetScheduleTripFragment.Builder();
        Fragment fragment = new BottomSheetScheduleTripFragment();
        fragment.setArguments(args.bundle);
        // Replaces whatever the bottom sheet holds with the schedule-trip fragment under the tag
        // "bottom_sat".
        AppUtils.replaceFragment(fm, fragment, "bottom_sat", R.id.bottom_sheet);
        Fragment currentFragment = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
        // The marker is shown only when the map is the hosted content; any other screen is left as
        // it is.
        if (currentFragment instanceof MapFragment) {
            MapFragment mapFragment = (MapFragment) currentFragment;
            mapFragment.showMarker();
        }
    }

    void onScheduleCancelClick() {
        //If the scheduled booking is not yet selected then return.
        if (scheduledBooking == null) return;
        // Reached only once TripsCallback has stored a booking, so a tap before the response or
        // with no upcoming trip does nothing.
        AppUtils.trackWithProperties("sat", "sat_confirm_date_clicked", null);
        //The reservation exists, ask for cancel
        Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        args.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
        args.putInt("message_id", R.string.SAT_myTrips_upcoming_cancelTrip_alert_message);
        args.putInt("title_id", R.string.SAT_myTrips_upcoming_cancelTrip_alert_title);
        BaseDialogFragment df = new BaseDialogFragment();
        df.setArguments(args);
        // Makes this fragment the dialog's target; the fragment implements DialogListener for the
        // answers.
        df.setTargetFragment(this, 0);
        // The tag given here comes back as callbackId in onDialogPositive and onDialogNegative.
        AppUtils.showDialogSafely(getActivity(), df, DIALOG_ID_SCHEDULETRIP_CANCEL);


    }



    @Override
    public void onDialogPositive(Bundle args, String callbackId) {
        // Answers from any other dialog are ignored.
        if (callbackId.equalsIgnoreCase(DIALOG_ID_SCHEDULETRIP_CANCEL)) {
            AppUtils.trackWithProperties("sat", "sat_cancel_booking_alert_confirm_button_clicked", null);
            // The id is read when the user confirms, from whatever scheduledBooking holds at that
            // moment.
            MelrivioSdkManager.Api_Mgr.cancelScheduledTrip(scheduledBooking.getId(), new ApiCallback() {

                @Override
                public void onSuccess(Object aPayload) {
                    VlgScheduledBooking scheduledBooking = (VlgScheduledBooking) aPayload;
                    // A successful cancel reloads the list, so the empty state or the next booking
                    // appears. A failure leaves the screen unchanged.
                    reloadFrom(SATFragment.this);
                }

                @Override
                public void onFailure(VlgErrorsEnum aError) {
                }
            });

        }
    }

    @Override
    public void onDialogNeutral(Bundle args, String callbackId) {

    }

    @Override
    public void onDialogNegative(Bundle args, String callbackId) {
        if (callbackId.equalsIgnoreCase(DIALOG_ID_SCHEDULETRIP_CANCEL)) {
            AppUtils.trackWithProperties("sat", "sat_cancel_booking_alert_cancel_button_clicked", null);
        }
    }

    /**
     * Package-level setter used by TripsCallback; it returns the booking it stored.
     */
    static VlgScheduledBooking setScheduledBooking(SATFragment satFragment, VlgScheduledBooking scheduledBooking) {
        satFragment.scheduledBooking = scheduledBooking;
        return scheduledBooking;
    }

    /**
     * Lets the anonymous cancel callback trigger a reload through the outer fragment.
     */
    private static void reloadFrom( final SATFragment satFragment) {
        satFragment.reloadScheduledTrips();
    }

    static VlgScheduledBooking getScheduledBooking( final SATFragment satFragment) {
        return satFragment.scheduledBooking;
    }
}
