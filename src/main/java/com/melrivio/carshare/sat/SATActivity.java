/*
 * Hosts a single SATFragment in scheduled_trip_content. Both the back key and the exit button
 * finish the activity through onExitClick.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

public class SATActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back goes through the same exit path as the on-screen button.
        onExitClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scheduled_trip);

        ButterKnife.bind(this);

        // Added only on first creation; after recreation the fragment manager restores it, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            SATFragment fragment = new SATFragment();

            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.add(R.id.scheduled_trip_content, fragment);
            tr.commit();
        }
    }

    public void onExitClick() {
        finish();
    }
}
