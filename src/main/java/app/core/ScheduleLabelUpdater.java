/*
 * Receives a resolved address label and shows it in the schedule location label of the fragment
 * held by the callback.
 */
package app.core;

import com.melrivio.carshare.sat.TripsCallback;

public class ScheduleLabelUpdater implements AddressCallback {

    public final TripsCallback fragment;

    public ScheduleLabelUpdater(final TripsCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddress(final String locationLabel) {
        fragment.satFragment.scheduleLocationLbl.setText(locationLabel);
    }
}
