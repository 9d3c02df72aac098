package com.melrivio.carshare.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.dialog.CallSupportDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ActionHub;
import app.core.AppUtils;

/**
 * A booking the stand-in refuses because of the user's state: the sheet books with the profile it
 * shows, reads its status and shows the dialog it picks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class BottomSheetVehicleFragmentTest {

    SheetsHost host;

    @Before
    public void start() throws Exception {
        host = SheetsHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void aBookingRefusedForASuspendedProfileOffersToCallTheHelpDesk() throws Exception {
        host.backend.userProfileStatus = "SuspendedUser";
        FragmentManager fm = host.activity.getSupportFragmentManager();
        ActionHub.INSTANCE.selectVehicle("veh-2");
        SheetsHost.awaitWithClock(() -> fm.findFragmentByTag("bottom_vehicle") != null);
        BottomSheetVehicleFragment sheet = (BottomSheetVehicleFragment) fm.findFragmentByTag("bottom_vehicle");
        // the profile the sheet shows is the one booking sends
        SheetsHost.awaitWithClock(() -> "p1".equals(AppUtils.getCurrentProfileId()));

        host.activity.findViewById(R.id.book_vehicle).performClick();
        SheetsHost.awaitWithClock(() -> fm.findFragmentByTag("call_dlg") != null);

        CallSupportDialog dialog = (CallSupportDialog) fm.findFragmentByTag("call_dlg");
        assertEquals(host.activity.getString(R.string.Booking_book_failPopUp_statusError_suspended),
                dialog.getArguments().getString("message"));
        assertEquals(View.INVISIBLE, sheet.mProgress.getVisibility());
        assertNull(fm.findFragmentByTag("bottom_trip"));
    }
}
