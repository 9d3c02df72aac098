package com.melrivio.carshare.dialog;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.backend.ReportHandler;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.fragments.SheetsHost;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The started app, signed in with a booking: the main screen's cleanliness tool rates the car and
 * the rating reaches the stand-in reporting service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class CleanlinessDialogTest {

    SheetsHost host;
    ReportHandler reports;

    @Before
    public void signedInWithABooking() throws Exception {
        host = SheetsHost.start();
        reports = ReportHandler.mountOn(host.backend);
        MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", new ApiCallback<VlgJourney>() {
            @Override
            public void onSuccess(VlgJourney result) {
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
            }
        });
        SheetsHost.awaitWithClock(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void chosenRatingReachesTheServiceAsACleanlinessItem() throws Exception {
        host.activity.tool_cleanliness.performClick();
        SheetsHost.awaitWithClock(() -> host.activity.getSupportFragmentManager().findFragmentByTag("cleanliness_dlg") != null);
        CleanlinessDialog dialog = (CleanlinessDialog) host.activity.getSupportFragmentManager().findFragmentByTag("cleanliness_dlg");

        dialog.radioSad.setChecked(true);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SheetsHost.awaitWithClock(() -> !reports.allItems().isEmpty());

        List<JsonObject> items = reports.allItems();
        assertEquals(1, items.size());
        assertEquals("cleanliness", items.get(0).get("reportType").getAsString());
        assertEquals(3, items.get(0).get("severity").getAsInt());
        JsonObject report = reports.reports.values().iterator().next();
        assertEquals(MelrivioSdkManager.Journey_Mgr.getJourney().getId(), report.get("tripId").getAsString());
        assertEquals("BEFORE_TRIP", report.get("timeLine").getAsString());
    }
}
