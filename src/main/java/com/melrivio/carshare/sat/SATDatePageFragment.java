package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.calendar.DateTimePickerFrag;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import app.core.AppUtils;
import app.core.ReservationFragment;

import org.joda.time.base.AbstractDateTime;

/**
 * The date page of the SAT wizard displays a date picker to the user and records the value of
 * the selected in the shared SAT Item of the SAT Wizard.
 */
public class SATDatePageFragment extends ReservationFragment implements DateTimePickerFrag.ScrollTarget {

    public AppCompatButton scheduledTripConfirmDateBtn;

    public DateTimePickerFrag dateTimePicker = null;

    /**
     * The picker is a child fragment in this page's own sat_datetime_picker_container; a page
     * recreated from saved state keeps its restored picker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DateTimePickerFrag restored = (DateTimePickerFrag) getChildFragmentManager().findFragmentByTag("datetimePickerFrag");
        if (restored != null) {
            restored.scrollTarget = this;
            dateTimePicker = restored;
            return;
        }
        //Get the frgment transaction to add the backing datepicker
        FragmentTransaction datepicker = getChildFragmentManager().beginTransaction();
        //Get the earliest reservable date
        AbstractDateTime reservationEarliestTime = getEarliestReservationTime();
        // The minute step comes from configuration and is passed to the picker so it offers only
        // times on that grid.
        int minuteStepper = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getTimeSteps();
        //Create the datepicker starting at that date
        DateTimePickerFrag frag = new DateTimePickerFrag();

        // These keys must match what DateTimePickerFrag reads. The earliest date is passed as its
        // ISO 8601 string form.
        Bundle args = new Bundle();
        args.putInt("minuteStepper", minuteStepper);
        args.putString("selectedDate", reservationEarliestTime.toString());
        frag.setArguments(args);
        // The callback is set on the instance rather than through arguments, so it is not part of
        // the saved arguments.
        frag.scrollTarget = this;
        dateTimePicker = frag;
        datepicker.add(R.id.sat_datetime_picker_container, dateTimePicker, "datetimePickerFrag");
        datepicker.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this page
        View view = inflater.inflate(R.layout.fragment_sat_date_page, container, false);
        ButterKnife.bind(this, view);
        AppUtils.trackWithProperties("sat", "sat_step_2_shown", null);
        return view;
    }


    /**
     * Both guards return silently: nothing is stored and the page does not change unless the
     * picked date is reservable and an address has already been chosen.
     */
    void onConfirmClick() {
        //If the chosen date is not reservable then do not permit the user to go forward
        if (!isReservable(dateTimePicker.getSelectedDateTime())) return;
        if(helper.address==null||helper.address.length()<=0) return;

        // The date is stored only after both checks pass, so the helper never holds an
        // unreservable date.
        helper.setDate(dateTimePicker.getSelectedDateTime());
        AppUtils.trackWithProperties("sat", "sat_confirm_date_clicked", null);
        animateToNextPage();
    }
}
