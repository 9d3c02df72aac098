package com.melrivio.carshare.sat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * "My trips" with a signed-in customer: the upcoming trip, its address from the stand-in geocoder,
 * and its cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class SATActivityTest {

    CarshareBackend backend;
    final SdkTestHost.Results results = new SdkTestHost.Results();

    @Before
    public void signIn() throws Exception {
        MelrivioSdkApplication app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        if (BuildConfigurationUtils.getConfiguration() == null) {
            BuildConfigurationUtils.init(app);
        }
        BuildConfigurationUtils.getConfiguration().getMapbox().geocodingBaseUrl = backend.baseUrl();
        SdkTestHost.signInCustomer();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void thePendingTripIsListedAndCancellingItRemovesIt() throws Exception {
        results.call(() -> MelrivioSdkManager.Api_Mgr.createScheduledTrip(DateTime.now().plusDays(1), 49.2828, -123.1206, 500, results.callback()));

        SATActivity activity = Robolectric.buildActivity(SATActivity.class).setup().get();
        SATFragment fragment = (SATFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scheduled_trip_content);
        SdkTestHost.await(() -> "Granville Street".equals(fragment.scheduleLocationLbl.getText().toString()));
        assertEquals(View.VISIBLE, fragment.scheduleDetailsLayout.getVisibility());
        assertFalse(fragment.scheduleDateLbl.getText().toString().isEmpty());
        assertFalse(fragment.scheduleATripBtn.isEnabled());

        fragment.scheduledTripCancelBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SdkTestHost.await(() -> fragment.noResultLbl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.scheduleDetailsLayout.getVisibility());
    }
}
