/*
 * Shows a summary of a scheduled trip: its date, its address, and three fees read from the build
 * configuration. onCreate parses the date string and reads the address from the fragment
 * arguments. onCreateView then binds the text views, formats each fee as currency in the
 * configured currency code, and fills in the texts. Arguments must be set before onCreate, because
 * onCreateView only reads the already parsed fields.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ScheduleATrip;

import java.text.NumberFormat;
import java.util.Currency;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleTripSummaryFragment extends Fragment  {

    /**
     * Filled by the view binding during onCreateView and null before that.
     */
    public AppCompatTextView scheduleDateTxt;
    public AppCompatTextView scheduleLocationTxt;
    public AppCompatTextView scheduleFeeTxt;
    public AppCompatTextView scheduleEarlyCancellationFeeTxt;
    public AppCompatTextView scheduleLateCancellationFeeTxt;

    public String scheduleAddress;
    /**
     * Stays null when the fragment has no arguments. In that case the date text keeps whatever the
     * layout shows.
     */
    public DateTime scheduleDate  ;

    public ScheduleTripSummaryFragment() {   }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Joda's DateTime.parse reads an ISO date-time string, so the date argument must be in
            // that form.
            scheduleDate = DateTime.parse((getArguments().getString("date")));
            scheduleAddress = getArguments().getString("address");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule_trip_summary, container, false);

        ButterKnife.bind(this, v);
        // A formatter for the default locale. Setting the currency below changes the symbol but
        // keeps the locale's grouping and decimal rules. For example, a fee of 5 with currency
        // code CAD in a Canadian English locale prints as $5.00.
        NumberFormat feeFormat = NumberFormat.getCurrencyInstance();
        ScheduleATrip scheduleATripConfiguration =BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip();

        feeFormat.setCurrency(Currency.getInstance(scheduleATripConfiguration.getCurrencyCode()));
        scheduleFeeTxt.setText(feeFormat.format(scheduleATripConfiguration.getScheduledTripFee()));
        scheduleEarlyCancellationFeeTxt.setText(feeFormat.format(scheduleATripConfiguration.getEarlyCancellationFee()));
        scheduleLateCancellationFeeTxt.setText(feeFormat.format(scheduleATripConfiguration.getLateCancellationFee()));

        // Medium-length date and time pattern for the default locale, covering both the day and
        // the time of day.
        DateTimeFormatter dtfOut = DateTimeFormat.mediumDateTime();
        if (scheduleDate != null) {
            scheduleDateTxt.setText(scheduleDate.toString(dtfOut));
        }
        // A null address leaves the text empty.
        scheduleLocationTxt.setText(scheduleAddress);
       return v;
    }


}
