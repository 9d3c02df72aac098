package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.fragments.ScheduleTripSummaryFragment;

import app.core.AppUtils;
import app.core.ReservationFragment;

/**
 * The summary fragment of the SAT wizard displays the summary of the selected data for the
 * reservation that is about to be booked.
 */
public class SATSummaryPageFragment extends ReservationFragment {


    public AppCompatButton scheduledTripConfirmSummaryBtn;

    public ScheduleTripSummaryFragment summaryFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The summary is rebuilt every time the view is created from helper values filled by the
     * earlier pages. A null helper.date throws here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this page
        View view = inflater.inflate(R.layout.fragment_sat_summary_page, container, false);
        AppUtils.trackWithProperties("sat", "sat_step_3_shown", null);
        ButterKnife.bind(this, view);
        //Get the frgment transaction to add the backing Summary fragment
        FragmentTransaction summaryfragment = getFragmentManager().beginTransaction();
        String dateLbl = helper.date.toString();
        String addressLbl = helper.address;
        ScheduleTripSummaryFragment frag = new ScheduleTripSummaryFragment();

        // The keys "date" and "address" must match what ScheduleTripSummaryFragment reads. The
        // date is passed as its toString form.
        Bundle args = new Bundle();
        args.putString("date", dateLbl);
        args.putString("address", addressLbl);
        frag.setArguments(args);
        summaryFragment = frag;

        summaryfragment.replace(R.id.sat_summary_container, summaryFragment);
        summaryfragment.commit();
        return view;
    }


}
