/*
 * Base fragment that animates a trailing run of dots in ellipsisView while it is resumed. A
 * main-thread Handler reruns dotsRunnable every 1000 ms, starting from onResume, and onPause
 * removes the runnable to stop the cycle.
 */
package com.melrivio.carshare.offline;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;

public abstract class EllipsisFragment extends Fragment {

	AppCompatTextView ellipsisView;
	private int dotCount = 0;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable dotsRunnable = new Runnable() {

		@Override
		public void run() {
			dotCount++;
			// dotCount goes 1, 2, 3, 0, so the text shows ".", "..", "..." and then "", and the
			// cycle repeats.
			dotCount %= 4;
			StringBuilder dots = new StringBuilder();
			for (int i = 0; i < dotCount; i++) {
				dots.append(".");
			}
			ellipsisView.setText(dots.toString());
			// The runnable reposts itself, so only removeCallbacks in onPause ends the loop.
			handler.postDelayed(this, 1000);
		}

	};

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(dotsRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.postDelayed(dotsRunnable, 1000);
	}
}
