/*
 * Handles the response of the scheduled-trips request for one SATFragment. It takes the first
 * booking in the list that starts in the future with status PENDING or ALERT, stores it, and shows
 * its date. It then starts a lookup of the address for its location. With no such booking it shows
 * the empty label and enables scheduling, unless the user's last state is in a trip, booked or in
 * a stop-over.
 */
package com.melrivio.carshare.sat;

import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import java.util.List;

import app.core.AppUtils;
import app.core.ScheduleLabelUpdater;

import org.joda.time.format.DateTimeFormat;

public class TripsCallback implements ApiCallback {
    public final SATFragment satFragment;


    public TripsCallback(SATFragment satFragment) {
        this.satFragment = satFragment;
    }

    @Override
    public void onSuccess(Object aPayload) {
        List<VlgScheduledBooking> bookings = (List<VlgScheduledBooking>) aPayload;
        // Cleared first, so a booking from an earlier load cannot survive a response that no
        // longer contains it.
        SATFragment.setScheduledBooking(satFragment, null);
        if (bookings != null) {
            for (VlgScheduledBooking b : bookings) {
                // A PENDING or ALERT booking starting tomorrow qualifies, while one that started
                // an hour ago is skipped even if still pending. List order decides which booking
                // wins, and the loop stops at the first match.
                if (b.getStartDate().isAfterNow() && (b.getStatus().equals(VlgScheduledBooking.StatusEnum.PENDING) || b.getStatus().equals(VlgScheduledBooking.StatusEnum.ALERT))) {
                    SATFragment.setScheduledBooking(satFragment, b);
                    satFragment.noResultLbl.setVisibility(View.GONE);
                    satFragment.scheduleDetailsLayout.setVisibility(View.VISIBLE);
                    satFragment.upcomingLimitationLbl.setVisibility(View.VISIBLE);
                    // While a booking is shown, scheduling a new trip stays disabled.
                    satFragment.scheduleATripBtn.setEnabled(false);
                    satFragment.scheduleATripBtn.setActivated(false);
                    // mediumDateTime uses the default locale, so the date text varies by device
                    // language.
                    satFragment.scheduleDateLbl.setText(SATFragment.getScheduledBooking(satFragment).getStartDate().toString(DateTimeFormat.mediumDateTime()));
                    // The lookup runs asynchronously; ScheduleLabelUpdater receives this callback
                    // to handle the resolved address.
                    AppUtils.fetchAddress(new LatLng(b.getLatitude(), b.getLongitude()), new ScheduleLabelUpdater(TripsCallback.this));
                    break;
                }
            }
        }
        // A null list, an empty list or a list with no qualifying booking all end here.
        if (SATFragment.getScheduledBooking(satFragment) == null) {
            satFragment.noResultLbl.setVisibility(View.VISIBLE);
            satFragment.scheduleDetailsLayout.setVisibility(View.GONE);
            satFragment.upcomingLimitationLbl.setVisibility(View.GONE);
            // The button is enabled only when the last state is none of IN_TRIP, ON_BOOK or
            // ON_STOP_OVER; otherwise it stays disabled from onResume.
            if (!MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                satFragment.scheduleATripBtn.setEnabled(true);
                satFragment.scheduleATripBtn.setActivated(true);
            }
        }
    }

    /**
     * The screen keeps the neutral state set in onResume, with every section hidden and the button
     * disabled.
     */
    @Override
    public void onFailure(VlgErrorsEnum aError) {
    }
}
