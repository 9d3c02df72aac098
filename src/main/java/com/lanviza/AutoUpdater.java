package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melrivio.android.carsharing.vancouver.R;

import org.json.JSONObject;

/**
 * The update prompt the recording service asks for (start answer code 101). Update opens the new
 * build's address; skip asks the listener to start the session again without the update.
 */
public class AutoUpdater {
	public static final int RESULT_SKIPPED = 2;

	public interface Listener {
		void onRestartRequested(int resultCode);
	}

	public final Listener listener;
	public boolean pending = false;
	public String url;
	public String version;
	public AlertDialog dialog;

	public AutoUpdater(Listener listener) {
		this.listener = listener;
	}

	public boolean hasPendingUpdate() {
		return pending;
	}

	public void handleResponse(JSONObject response) {
		url = response.optString("url", null);
		version = response.optString("version", "");
		pending = true;
	}

	/**
	 * Drops a prompt left on the previous activity; onActivityResumed shows it on the next one.
	 */
	public void showPendingUpdate() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void showUpdateDialog(final Activity activity) {
		if (!pending || activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
			return;
		}
		dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.lanviza_update_title)
				.setMessage(activity.getString(R.string.lanviza_update_message, version))
				.setCancelable(false)
				.setPositiveButton(R.string.lanviza_update_install, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						pending = false;
						dialog = null;
						if (url != null) {
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} catch (Exception e) {
								pending = true;
							}
						}
					}
				})
				.setNegativeButton(R.string.lanviza_update_skip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						pending = false;
						dialog = null;
						listener.onRestartRequested(RESULT_SKIPPED);
					}
				})
				.create();
		dialog.show();
	}
}
