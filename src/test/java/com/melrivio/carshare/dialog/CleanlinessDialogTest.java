package com.melrivio.carshare.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.FeatureActivity;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.backend.ReportHandler;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.AppUtils;

/**
 * The cleanliness rating of a booked vehicle reaches the stand-in reporting service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class CleanlinessDialogTest {

    CarshareBackend backend;
    ReportHandler reports;
    int answers;

    <T> ApiCallback<T> callback() {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answers++;
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
                answers++;
            }
        };
    }

    @Before
    public void signedInWithABooking() throws Exception {
        MelrivioSdkApplication app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        reports = ReportHandler.mountOn(backend);
        AppUtils.appContext = app;
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD, callback());
        SdkTestHost.await(() -> answers == 1);
        MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", callback());
        SdkTestHost.await(() -> answers == 2);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void chosenRatingReachesTheServiceAsACleanlinessItem() throws Exception {
        FeatureActivity host = Robolectric.buildActivity(FeatureActivity.class, new Intent().putExtra("feature_type", 0)).setup().get();
        CleanlinessDialog.Builder builder = new CleanlinessDialog.Builder();
        builder.setTitle(R.string.Cleanliness_title);
        builder.setPositiveButton(R.string.TXT_GENERAL_OK);
        builder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
        CleanlinessDialog dialog = (CleanlinessDialog) builder.build();
        AppUtils.showDialogSafely(host, dialog, "cleanliness_dlg");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.radioSad.setChecked(true);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SdkTestHost.await(() -> !reports.allItems().isEmpty());

        List<JsonObject> items = reports.allItems();
        assertEquals(1, items.size());
        assertEquals("cleanliness", items.get(0).get("reportType").getAsString());
        assertEquals(3, items.get(0).get("severity").getAsInt());
        JsonObject report = reports.reports.values().iterator().next();
        assertEquals(MelrivioSdkManager.Journey_Mgr.getJourney().getId(), report.get("tripId").getAsString());
        assertEquals("BEFORE_TRIP", report.get("timeLine").getAsString());
    }
}
