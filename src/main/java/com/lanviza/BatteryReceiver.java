package com.lanviza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the battery level, scale, status and plug state of each battery broadcast to the listener.
 */
public class BatteryReceiver extends BroadcastReceiver {
	public Listener listener;

	public interface Listener {
		void onBatteryChanged(Map values);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null || intent == null) {
			return;
		}
		final Map values = new HashMap(4);
		values.put("level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
		values.put("scale", intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
		values.put("status", intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
		values.put("plugged", intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
		listener.onBatteryChanged(values);
	}
}
