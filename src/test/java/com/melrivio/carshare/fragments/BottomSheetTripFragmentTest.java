package com.melrivio.carshare.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.backend.ReportHandler;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import app.core.ActionHub;

/**
 * The started app with a signed-in customer against the stand-in backend: a vehicle is booked from
 * its sheet, then the trip sheet unlocks, pauses, resumes and ends the trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class BottomSheetTripFragmentTest {

    SheetsHost host;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        host = SheetsHost.start();
        activity = host.activity;
    }

    @After
    public void stop() {
        host.stop();
    }

    static void awaitWithClock(Callable<Boolean> condition) throws Exception {
        SheetsHost.awaitWithClock(condition);
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    void answer(String tag, int button) throws Exception {
        awaitWithClock(() -> fm().findFragmentByTag(tag) != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fm().findFragmentByTag(tag)).getDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    BottomSheetVehicleFragment selectVehicle(String id) throws Exception {
        ActionHub.INSTANCE.selectVehicle(id);
        awaitWithClock(() -> fm().findFragmentByTag("bottom_vehicle") != null);
        return (BottomSheetVehicleFragment) fm().findFragmentByTag("bottom_vehicle");
    }

    /** The trip sheet now shown (MainActivity puts up a new one on some state changes). */
    BottomSheetTripFragment trip() {
        return (BottomSheetTripFragment) fm().findFragmentByTag("bottom_trip");
    }

    @Test
    public void aBookedVehicleIsUnlockedPausedResumedAndEndedFromTheTripSheet() throws Exception {
        BottomSheetVehicleFragment vehicleSheet = selectVehicle("veh-1");
        TextView address = vehicleSheet.getView().findViewById(android.R.id.summary);
        awaitWithClock(() -> "Granville Street".equals(address.getText().toString()));

        activity.findViewById(R.id.book_vehicle).performClick();
        awaitWithClock(() -> trip() != null && trip().countdownSnackbar != null);
        assertTrue(trip().countdownSnackbar.isShownOrQueued());
        assertEquals(StatesMgr.StateEnum.ON_BOOK, MelrivioSdkManager.States_Mgr.getLastStatus());

        awaitWithClock(() -> trip().startTripBtn.getVisibility() == View.VISIBLE);
        trip().startTripBtn.performClick();
        answer("per_trip_service", DialogInterface.BUTTON_POSITIVE);
        awaitWithClock(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.IN_TRIP
                && trip().pauseTripBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trip().startTripBtn.getVisibility());
        assertNull(trip().countdownSnackbar);

        trip().pauseTripBtn.performClick();
        awaitWithClock(() -> fm().findFragmentByTag("pause_trip_confirm") != null
                && trip().resumeTripBtn.getVisibility() == View.VISIBLE);
        assertEquals(StatesMgr.StateEnum.ON_STOP_OVER, MelrivioSdkManager.States_Mgr.getLastStatus());

        trip().resumeTripBtn.performClick();
        awaitWithClock(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.IN_TRIP
                && trip().endTripBtn.getVisibility() == View.VISIBLE);

        // the end asks for the mandatory damage report; "no damages" files one for during the trip
        ReportHandler reports = ReportHandler.mountOn(host.backend);
        BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().afterUnlockMandatory = true;
        trip().endTripBtn.performClick();
        answer("damage_report", DialogInterface.BUTTON_NEGATIVE);
        awaitWithClock(() -> !reports.reports.isEmpty());
        assertEquals("DURING_TRIP", reports.reports.values().iterator().next().get("timeLine").getAsString());
        answer("stop_trip_dlg", DialogInterface.BUTTON_POSITIVE);
        awaitWithClock(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.CONNECTED);
        assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
    }
}
