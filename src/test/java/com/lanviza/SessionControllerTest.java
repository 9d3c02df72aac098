package com.lanviza;

import static com.lanviza.LanvizaTestSupport.KEY;
import static com.lanviza.LanvizaTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.widget.EditText;

import com.lanviza.crash.CrashHandler;
import com.lanviza.server.LanvizaStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionControllerTest {
    private LanvizaStandInServer server;
    private Application app;
    private SessionController controller = new SessionController();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = new LanvizaStandInServer(KEY).start();
        app = LanvizaTestSupport.prepare(server);
    }

    @After
    public void tearDown() {
        controller.endSession();
        controller.unregisterLifecycle();
        server.stop();
        CrashHandler.handling = false;
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    private boolean received(String method, String text) throws Exception {
        return idleUntil(() -> server.await(method, text, 0) != null, 10000);
    }

    private void beginSession() throws Exception {
        controller.begin(app, KEY);
        assertTrue(idleUntil(() -> controller.sessionEnvironment.isActive(), 10000));
    }

    @Test
    public void startWithTheKeyOpensTheSessionAndBatchesFollow() throws Exception {
        beginSession();
        assertEquals(KEY, server.requests("start").get(0).params.get(Constants.APP_TOKEN));
        assertEquals("s1", controller.session.getSessionId());
        assertTrue(received("data", null));
        assertEquals("s1", server.requests("data").get(0).params.get("sessionToken"));
    }

    @Test
    public void startWithAWrongKeyIsRefusedAndNothingIsSent() throws Exception {
        controller.begin(app, "wrong-key");
        assertTrue(idleUntil(() -> controller.canStartSession(), 10000));
        assertFalse(controller.sessionEnvironment.isActive());
        assertNull(controller.sessionEnvironment.getEventQueue());
        idleUntil(() -> false, 2500);
        assertTrue(server.requests("data").isEmpty());
        assertEquals(1, server.requests.size());
    }

    @Test
    public void crashWithNoActiveSessionIsSentAsAFormReport() throws Exception {
        beginSession();
        controller.endSession();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // the form report (CrashReportSender) carries the ended session's project
        LanvizaStandInServer.Request report = server.await(Constants.CRASH_REPORT_METHOD, "projectId", 5000);
        assertEquals("boom", report.params.get("message"));
    }

    @Test
    public void activityStartAndStopGiveForegroundScreenAndBackgroundInOrder() throws Exception {
        beginSession();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        assertTrue(received("data", "\"data\":{\"type\":4}"));
        StringBuilder all = new StringBuilder();
        for (LanvizaStandInServer.Request r : server.requests("data")) {
            all.append(r.body);
        }
        int foreground = all.indexOf("\"data\":{\"type\":5}");
        int screen = all.indexOf("\"name\":\"android.app.Activity\"");
        int background = all.indexOf("\"data\":{\"type\":4}");
        assertTrue(all.toString(), foreground >= 0 && foreground < screen && screen < background);
    }

    @Test
    public void batteryBroadcastReachesTheNextBatch() throws Exception {
        beginSession();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(received("data", "\"level\":42"));
    }

    @Test
    public void shakeOpensTheFeedbackDialogAndSendingReachesTheService() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        beginSession();
        Robolectric.buildActivity(Activity.class).setup();

        for (int i = 0; i < 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(1_000_000_000L + i * 50_000_000L).setValues(new float[]{20, 20, 20}).build());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText("the door did not open");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(received("feedback", "the door did not open"));
        assertEquals("s1", server.requests("feedback").get(0).params.get("sessionToken"));
    }

    @Test
    public void updateAnswerShowsThePromptAndSkippingRestartsWithoutIt() throws Exception {
        server.updateCode = 101;
        controller.begin(app, KEY);
        assertTrue(idleUntil(() -> controller.autoUpdater.hasPendingUpdate(), 10000));
        Robolectric.buildActivity(Activity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(com.melrivio.android.carsharing.vancouver.R.string.lanviza_update_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(idleUntil(() -> controller.sessionEnvironment.isActive(), 10000));
        assertTrue(server.requests("start").get(1).params.get("options").contains("ignore-auto-update"));
    }
}
