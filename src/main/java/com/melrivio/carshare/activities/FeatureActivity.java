/*
 * Shows one feature screen chosen by the integer "feature_type" intent extra. The screen is a
 * fragment in the feature_content container, and it gets all intent extras as its arguments. After
 * a recreation, the fragment manager's restored fragment becomes currentFragment, and back presses
 * are routed to it. On Lollipop and later, the task entry in the recent-apps list gets the app
 * name and the dark primary color.
 */
package com.melrivio.carshare.activities;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.damage.DamageReportFragment;

import app.core.AppUtils;
import app.core.BackPressable;
import app.core.ThemedActivity;

/**
 * Hosts a single feature fragment chosen from the intent extras.
 */
public class FeatureActivity extends ThemedActivity {

    /**
     * The fragment shown in feature_content. After a recreation it points at the restored
     * instance, not the one built in onCreate.
     */
    public Fragment currentFragment;

    @Override
    public void onBackPressed() {
        // Fragments that are not BackPressable fall through to the default back handling.
        if ( currentFragment == null || currentFragment instanceof BackPressable ) {
            ((DamageReportFragment) currentFragment).onBackPressed();
        } else super.onBackPressed();
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_activity);
        ButterKnife.bind(this);

        // get fragment to load
        int type = getIntent().getIntExtra("feature_type", 0);
        // A missing extra defaults to 0. Like any value other than 3216, it gets an empty plain
        // Fragment.
        switch (type) {
            // damage report
            case 3216:
                currentFragment = new DamageReportFragment();
                break;
            default:
                currentFragment = new Fragment();
        }
        // load the fragment
        currentFragment.setArguments(getIntent().getExtras());
        // On recreation the fragment manager has already restored the earlier fragment, so adding
        // again would stack a second copy. The new instance built above is then dropped in favor
        // of the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.feature_content, currentFragment)
                    .commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.feature_content);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onStart() {
        super.onStart();
        // TaskDescription and setTaskDescription need API 21, hence this runtime check alongside
        // the TargetApi annotation.
        if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // set design and application info
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(R.string.app_name), null,
                    ContextCompat.getColor(this, R.color.colorPrimaryDark));
            setTaskDescription(taskDescription);
        }
    }
}
