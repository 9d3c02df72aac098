package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.session.ActivityCallbacks;
import com.lanviza.session.Session;
import com.melrivio.android.carsharing.vancouver.R;

/**
 * Shake to send feedback: a shake, while the session is active and up to the allowed number of
 * shakes, opens a dialog on the current activity whose text is sent to the recording service.
 */
public class FeedbackManager implements ShakeDetector.ShakeListener {
	public final ActivityCallbacks activityCallbacks;
	public final Session session;
	public final Context context;
	public final SensorManager sensorManager;
	public final ShakeDetector shakeDetector = new ShakeDetector();
	public FeedbackOptions options;
	public boolean enabled = false;
	public int shakeCount = 0;
	public AlertDialog dialog;

	public FeedbackManager(ActivityCallbacks activityCallbacks, Session session, Context context, SensorManager sensorManager) {
		this.activityCallbacks = activityCallbacks;
		this.session = session;
		this.context = context;
		this.sensorManager = sensorManager;
		shakeDetector.setListener(this);
	}

	public void enable() {
		if (enabled || sensorManager == null) {
			return;
		}
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			enabled = sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void disable() {
		if (enabled) {
			sensorManager.unregisterListener(shakeDetector);
			enabled = false;
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * A dialog left open belongs to the activity that is going away.
	 */
	public void onActivityStarted() {
		dismiss();
	}

	public void onActivityResumed() {
		enable();
	}

	public void setOptions(FeedbackOptions options) {
		this.options = options;
	}

	@Override
	public void onShake() {
		final Activity activity = activityCallbacks.getCurrentActivity();
		if (activity == null || dialog != null || !session.isActive()) {
			return;
		}
		if (++shakeCount > session.getOptions().getMaxShakesAllowed()) {
			return;
		}
		final EditText text = new EditText(activity);
		text.setHint(R.string.lanviza_feedback_hint);
		dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.lanviza_feedback_title)
				.setView(text)
				.setPositiveButton(R.string.lanviza_feedback_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						send(text.getText().toString());
						dialog = null;
					}
				})
				.setNegativeButton(R.string.lanviza_feedback_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						dialog = null;
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						dialog = null;
					}
				})
				.create();
		dialog.show();
	}

	private void send(String text) {
		final RequestParams params = new RequestParams();
		params.put(Constants.APP_TOKEN, session.getAppToken());
		params.put("sessionToken", session.getSession().getSessionId());
		params.put("text", text);
		params.put("timestamp", String.valueOf((System.currentTimeMillis() - session.getStartTime()) / 1000F));
		session.getClientFactory().createClient(session.getServerUrl()).sendFeedback(params, new ResponseCallback());
	}
}
