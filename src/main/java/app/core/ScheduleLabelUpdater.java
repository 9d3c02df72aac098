package app.core;

import com.melrivio.carshare.sat.SATFragment;

public class ScheduleLabelUpdater implements AddressCallback {

    public final SATFragment.TripsCallback fragment;

    public ScheduleLabelUpdater(final SATFragment.TripsCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setLocationLabel(final String locationLabel) {
        // Shows the resolved address on the fragment owner's schedule location label.
        fragment.owner.scheduleLocationLbl.setText(locationLabel);
    }
}
