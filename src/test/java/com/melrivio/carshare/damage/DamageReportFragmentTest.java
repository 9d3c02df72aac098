package com.melrivio.carshare.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.FeatureActivity;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.backend.ReportHandler;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.services.FileUploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.AppUtils;
import app.core.DamageSectionsAdapter;

/**
 * The damage report of a booked vehicle, from FeatureActivity, against the stand-in reporting and
 * upload services; the camera is the stand-in camera app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class DamageReportFragmentTest {

    CarshareBackend backend;
    ReportHandler reports;
    MelrivioSdkApplication app;
    FeatureActivity activity;
    DamageReportFragment fragment;
    final SdkTestHost.Results results = new SdkTestHost.Results();

    @Before
    public void openTheReport() throws Exception {
        app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        reports = ReportHandler.mountOn(backend);
        AppUtils.appContext = app;
        if (BuildConfigurationUtils.getConfiguration() == null) {
            BuildConfigurationUtils.init(app);
        }
        BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().pictureMandatory = false;
        SdkTestHost.signInCustomer();
        results.call(() -> MelrivioSdkManager.Api_Mgr.getVehicleModels(results.callback()));
        app.initializationCompleted();
        app.startManagers();
        results.call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", results.callback()));
        SdkTestHost.await(() -> MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null);

        // one damage already on the vehicle, on the first area
        JsonObject known = new JsonParser().parse("{id: 'old-1', area: {id: 'front', name: 'Front', posX: 50, posY: 10},"
                + " creationDate: '2020-01-01T00:00:00.000Z', fileUrl: '" + backend.baseUrl() + "/icons/old-1', severity: 1, comments: []}").getAsJsonObject();
        JsonArray vehicleItems = new JsonArray();
        vehicleItems.add(known);
        reports.vehicleItems.put("veh-1", vehicleItems);

        Intent intent = new Intent(app, FeatureActivity.class).putExtra("feature_type", 3216)
                .putExtra("booking_id", MelrivioSdkManager.Journey_Mgr.getJourney().getId())
                .putExtra("vehicle_id", "veh-1").putExtra("user_id", "u1");
        activity = Robolectric.buildActivity(FeatureActivity.class, intent).setup().get();
        fragment = (DamageReportFragment) activity.currentFragment;
        SdkTestHost.await(() -> {
            fragment.carImg.requestLayout();
            return fragment.areaImages.size() == 3 && fragment.combinedReportItems != null;
        });
    }

    @After
    public void stop() {
        // lets ButterKnife's click debounce re-enable itself before the next test
        shadowOf(Looper.getMainLooper()).idle();
        app.stopManagers();
        backend.stop();
    }

    /** Adds a damage on the selected area and goes to the picture page. */
    PictureFragment chooseSeverity() throws Exception {
        fragment.addDamageBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.damageReportView.findViewById(R.id.medium_severity_img).performClick();
        // the host draws no frames, so the pager's drag and settling scroll are stepped here
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            fragment.damageReportPager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, fragment.damageReportPager.getCurrentItem());
        for (android.support.v4.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof PictureFragment) return (PictureFragment) page;
        }
        throw new AssertionError("no picture page");
    }

    /** Answers the camera intent the picture page started, through the stand-in camera app. */
    void answerCamera(boolean takePicture) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        int result = Activity.RESULT_CANCELED;
        if (takePicture) {
            Activity camera = Robolectric.buildActivity(standin.camera.CameraActivity.class, new Intent(request.intent)).create().get();
            result = shadowOf(camera).getResultCode();
        }
        shadowOf(activity).receiveResult(request.intent, result, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void damageWithPictureAndCommentReachesTheServiceAndIsUploaded() throws Exception {
        PictureFragment picture = chooseSeverity();
        picture.takePictureBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(activity).peekNextStartedActivityForResult() == null) {
            // the first tap only closed the keyboard of the comment field
            picture.takePictureBtn.performClick();
        }
        answerCamera(true);
        assertEquals(View.VISIBLE, picture.doneBtn.getVisibility());
        ((EditText) picture.comment).setText("scratch on the door");
        picture.doneBtn.performClick();
        SdkTestHost.await(() -> fragment.damageReportView.getVisibility() != View.VISIBLE);

        List<JsonObject> items = reports.allItems();
        assertEquals(1, items.size());
        JsonObject item = items.get(0);
        assertEquals("damage", item.get("reportType").getAsString());
        assertEquals(2, item.get("severity").getAsInt());
        assertEquals("front", item.getAsJsonObject("area").get("id").getAsString());
        assertEquals("scratch on the door", item.getAsJsonArray("comments").get(0).getAsJsonObject().get("description").getAsString());
        // my section (title + the new damage), then the vehicle's history (title + the known damage)
        assertEquals(4, fragment.damageListView.getAdapter().getItemCount());

        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(FileUploadService.class, upload).create().startCommand(0, 1);
        SdkTestHost.await(() -> !reports.uploads.uploads.isEmpty());
        assertEquals("/uploads/" + item.get("id").getAsString(), reports.uploads.uploads.get(0).path);
        assertEquals("image", reports.uploads.uploads.get(0).partName);

        // a removal the service refuses keeps the damage; once accepted, it goes
        DamageReportItemsListAdapter rows = (DamageReportItemsListAdapter) ((DamageSectionsAdapter) fragment.damageListView.getAdapter()).baseAdapter;
        Map<String, JsonObject> saved = new LinkedHashMap<>(reports.reports);
        reports.reports.clear();
        rows.onRemoveClicked(1);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getItemCount());
        reports.reports.putAll(saved);
        rows.onRemoveClicked(1);
        SdkTestHost.await(() -> rows.getItemCount() == 1);
        assertTrue(reports.allItems().isEmpty());
    }

    @Test
    public void mandatoryPictureMissingIsRefused() throws Exception {
        BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().pictureMandatory = true;
        PictureFragment picture = chooseSeverity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        answerCamera(false);

        assertNotNull(picture.getFragmentManager().findFragmentByTag("picture_fragment_mandatory_empty"));
        assertTrue(picture.doneBtn.getVisibility() != View.VISIBLE);
        assertTrue(reports.allItems().isEmpty());
    }
}
