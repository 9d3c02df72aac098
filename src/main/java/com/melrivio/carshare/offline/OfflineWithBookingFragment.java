/*
 * Offline screen for a booked vehicle. It shows the stored vehicle's model, plate and picture, and
 * a single Bluetooth action button whose image and text follow the current Bluetooth status and,
 * once the connection is ready, the journey status. A tap shows a spinner and disables the button,
 * then asks the user to enable Bluetooth, starts a connection, or requests an unlock, pause or
 * resume. Each path clears the spinner through resetActionButton, either at once or later from a
 * dialog, journey or connection result. Bluetooth and journey subscriptions live from onResume to
 * onPause and redraw the button on each emission.
 */
package com.melrivio.carshare.offline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.dialog.TripChecklistDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.AppUtils;
import app.core.BaseDialogFragment;
import app.core.BleActionCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

@SuppressWarnings("WeakerAccess")
public class OfflineWithBookingFragment extends Fragment {

	AppCompatTextView vehicleModel;
	AppCompatTextView vehiclePlate;
	AppCompatImageView vehiclePicture;
	AppCompatImageView bleActionBtn;
	AppCompatTextView bleActionText;
	AppCompatTextView bleInfoText;
	ProgressBar bleActionProgress;
	private Disposable bluetoothSubscription;
	private Disposable journeySubscription;
	private OfflineVehicle vehicle;
	/**
	 * reconnectPending is set once the user agrees to enable Bluetooth, and the status listener
	 * then connects at the next DISCONNECTED emission. showingResult is true while a connection
	 * result is on screen, and updateBleButton does nothing during that time.
	 */
	boolean reconnectPending = false, showingResult = false;
	private final BaseDialogFragment.DialogListener dialogListener = new BaseDialogFragment.DialogListener() {

		@Override
		public void onDialogPositive(Bundle bundle, String tag) {
			// The tags match the one that onActionClick passes to showDialogSafely; the error
			// dialogs use "bluetooth_error_dlg" and have no listener.
			switch (tag) {
				case "bluetooth_dlg":
					MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
					// The spinner stays on here, because the connection starts later from the
					// status listener once the status reads DISCONNECTED.
					reconnectPending = true;
					break;
			}
		}

		@Override
		public void onDialogNeutral(Bundle bundle, String s) {
		}

		@Override
		public void onDialogNegative(Bundle bundle, String tag) {
			switch (tag) {

				case "bluetooth_dlg":
					// Cancelling the enable dialog ends the action that onActionClick started and
					// enables the button again.
					resetActionButton();
					break;
			}
		}
	};
	private final BleActionCallback<Void> journeyCallback = new BleActionCallback<Void>() {

		@Override
		public void onSuccess(Void dummy) {
			resetActionButton();
		}

		@Override
		public void onFailure(VlgErrorsEnum bleError) {
			resetActionButton();
			// journeyStatus is the value that onActionClick stored just before the request, so the
			// message names the action that failed. A failed pause (IN_TRIP), for example, opens
			// the trip checklist dialog instead of the plain error dialog.
			switch (journeyStatus) {

				case ON_BOOK:
					String unlockAction = getString(R.string.Offline_ble_action_unlock);
					showErrorDialog(getString(R.string.Offline_ble_error_title, unlockAction),
							getString(R.string.Offline_ble_error_unknown));
					break;
				case IN_TRIP:
					String pauseAction = getString(R.string.Offline_ble_action_pause);
					showTripChecklistError(getString(R.string.Offline_ble_error_title, pauseAction),
							getString(R.string.Trip_pause_failure_checklist));
					break;
				case ON_STOP_OVER:
					String resumeAction = getString(R.string.Offline_ble_action_resume);
					showErrorDialog(getString(R.string.Offline_ble_error_title, resumeAction),
							getString(R.string.Offline_ble_error_unknown));
					break;
				default:
					showErrorDialog(getString(R.string.TXT_GENERAL_POPUPERRORTITLE),
							getString(R.string.Offline_ble_error_unknown));
					break;
			}
		}

	};
	private final BluetoothMgr.BluetoothConnectionCallback connectionCallback = new BluetoothMgr.BluetoothConnectionCallback() {

		@Override
		public void connectionSuccess() {
			// Neither connection callback resets the button; finishConnectionResult does that once
			// the result has been shown.
			showConnectionResult(OfflineWithBookingFragment.this, R.drawable.img_offline_ble_success, R.string.Offline_ble_connection_success);
		}

		@Override
		public void connectionFailure() {
			showConnectionResult(OfflineWithBookingFragment.this, R.drawable.img_offline_ble_failed, R.string.Offline_ble_connection_failed);
		}
	};

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.offline_with_booking_fragment, container, false);
		ButterKnife.bind(this, view);
		// The vehicle is read from storage each time the view is created; only its display fields
		// are used here.
		vehicle = AppUtils.loadOfflineVehicle();
		vehicleModel.setText(vehicle.getModelName());
		vehiclePlate.setText(vehicle.getPlateNumber());
		String imageUrl = vehicle.getImageUrl();
		// The placeholder drawable is shown in the image view until the bitmap has loaded.
		RequestBuilder<Bitmap> request = Glide.with(getContext())
				.asBitmap()
				.apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.apply(RequestOptions.placeholderOf(R.drawable.img_general_car));
		request.load(imageUrl);
		request.into(vehiclePicture);
		// Draws the button from the current status before any subscription exists.
		updateBleButton();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the spinner keeps an unfinished action from leaving the button disabled when
		// the fragment comes back; the subscriptions are recreated in onResume.
		CommonUtil.dispose(bluetoothSubscription, journeySubscription);
		resetActionButton();
	}

	@Override
	public void onResume() {
		super.onResume();
		bluetoothSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(status -> {
			updateBleButton();
			// For example, the user taps Enable and the status moves from NOT_ENABLED to
			// DISCONNECTED; this branch then connects and clears the flag, so later disconnects do
			// not reconnect on their own.
			if (reconnectPending && status.equals(BluetoothMgr.BluetoothStatus.DISCONNECTED)) {
				connectBluetooth();
				reconnectPending = false;
			}
		});
		journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> updateBleButton());
	}

	private void showErrorDialog(String title, String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder();
		builder.arguments.putString("title", title);
		builder.arguments.putString("message", message);
		builder.setPositiveButton(R.string.TXT_GENERAL_OK);
		DialogFragment dialog = builder.build();
		AppUtils.showDialogSafely(getActivity(), dialog, "bluetooth_error_dlg");
	}

	private void showTripChecklistError(String title, String message) {
		TripChecklistDialog.Builder builder = new TripChecklistDialog.Builder();
		builder.arguments.putString("title", title);
		builder.arguments.putString("message", message);
		builder.setPositiveButton(R.string.TXT_GENERAL_OK);
		builder.setIcon(R.drawable.img_info);
		builder.setCancelable(true);
		DialogFragment dialog = builder.build();
		AppUtils.showDialogSafely(getActivity(), dialog, "bluetooth_error_dlg");
	}

	private void connectBluetooth() {
		// Reads the stored vehicle again, so Bluetooth values saved after onCreateView are the
		// ones used.
		OfflineVehicle offlineVehicle = AppUtils.loadOfflineVehicle();
		// With incomplete values no connection is tried, and the spinner is cleared without any
		// message.
		if (!offlineVehicle.isValid()) {
			resetActionButton();
			return;
		}
		MelrivioSdkManager.Bluetooth_Mgr.performConnection(offlineVehicle.getBleDeviceName(), offlineVehicle.getBleSessionKey(),
				offlineVehicle.getBleToken(), 30000, connectionCallback);
	}

	private void updateBleButton() {
		// Keeps the success or failure image in place for the 3000 ms window that
		// showConnectionResult opens.
		if (showingResult) {
			return;
		}
		switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus()) {

			case NOT_ENABLED:
			case DISCONNECTED:
				bleActionBtn.setVisibility(View.VISIBLE);
				bleActionBtn.setImageResource(R.drawable.img_offline_ble_connect);
				bleActionText.setText(R.string.Offline_ble_action_connect);
				bleInfoText.setText(R.string.Offline_ble_info_ble);
				break;
			case CONNECTING:
			case CONNECTED:
			case SCANNING:
				bleActionBtn.setVisibility(View.VISIBLE);
				bleActionBtn.setImageResource(R.drawable.img_offline_ble_connect);
				bleActionText.setText(R.string.Offline_ble_action_connecting);
				bleInfoText.setText(R.string.Offline_ble_info_connecting);
				break;
			case CONNECTED_AND_READY:
				// Journey statuses not listed here leave the button as it was.
				switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus()) {

					case ON_BOOK:
						bleActionBtn.setVisibility(View.VISIBLE);
						bleActionBtn.setImageResource(R.drawable.img_offline_ble_unlock);
						bleActionText.setText(R.string.Offline_ble_action_unlock);
						bleInfoText.setText(R.string.Offline_ble_info_unlock);
						break;
					case IN_TRIP:
						if (MelrivioSdkManager.Journey_Mgr.getJourney().getCanPauseTrip()) {
							bleActionBtn.setVisibility(View.VISIBLE);
							bleActionBtn.setImageResource(R.drawable.img_offline_ble_pause);
							bleActionText.setText(R.string.Offline_ble_action_pause);
							bleInfoText.setText(R.string.Offline_ble_info_pause);
						} else {
							// INVISIBLE rather than GONE keeps the button's layout space, so the
							// texts do not shift.
							bleActionBtn.setVisibility(View.INVISIBLE);
							bleActionText.setText("");
							bleInfoText.setText(R.string.Offline_ble_info_engineOn);
						}
						break;
					case ON_STOP_OVER:
						bleActionBtn.setVisibility(View.VISIBLE);
						bleActionBtn.setImageResource(R.drawable.img_offline_ble_resume);
						bleActionText.setText(R.string.Offline_ble_action_resume);
						bleInfoText.setText(R.string.Offline_ble_info_resume);
						break;
				}
				break;
		}
	}

	private void resetActionButton() {
		// Posting to the main looper lets callbacks on any thread call this method, while the view
		// changes still run on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> {
			bleActionProgress.setVisibility(View.GONE);
			bleActionBtn.setEnabled(true);
		});
	}

	void onActionClick() {
		// The changes are posted, so a reset that a branch below posts right away joins the same
		// main-thread queue after them and runs later, leaving the button enabled.
		new Handler(Looper.getMainLooper()).post(() -> {
			bleActionProgress.setVisibility(View.VISIBLE);
			bleActionBtn.setEnabled(false);
		});
		// Each branch either starts work whose callback later resets the button, or resets it now;
		// CONNECTING, CONNECTED and SCANNING fall into the default branch and only reset.
		switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus()) {

			case NOT_ENABLED:
				CustomDialog.Builder builder = new CustomDialog.Builder();
				builder.setTitle(R.string.Offline_ble_popup_title);
				builder.setMessage(R.string.Offline_ble_popup_message);
				builder.setPositiveButton(R.string.TXT_GENERAL_ENABLE);
				builder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
				builder.setIcon(R.drawable.img_bluetooth);
				DialogFragment dialog = builder.build();
				((BaseDialogFragment) dialog).listener = dialogListener;
				AppUtils.showDialogSafely(getActivity(), dialog, "bluetooth_dlg");
				break;
			case DISCONNECTED:
				connectBluetooth();
				break;
			case CONNECTED_AND_READY:
				switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus()) {

					case IN_TRIP:
						// Stored before the request so that onFailure can choose the matching
						// message.
						journeyCallback.journeyStatus = VlgJourney.JourneyStatus.IN_TRIP;
						MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(journeyCallback);
						break;
					case ON_BOOK:
						journeyCallback.journeyStatus = VlgJourney.JourneyStatus.ON_BOOK;
						MelrivioSdkManager.Bluetooth_Mgr.requestStartTrip(journeyCallback);
						break;
					case ON_STOP_OVER:
						journeyCallback.journeyStatus = VlgJourney.JourneyStatus.ON_STOP_OVER;
						MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(journeyCallback);
						break;
					default:
						resetActionButton();
						break;
				}
				break;
			default:
				resetActionButton();
				break;
		}
	}

	/**
	 * Sets showingResult first, so status updates during the window return early. It then posts
	 * the result image and text, and 3000 ms later finishConnectionResult restores the normal
	 * button.
	 */
	private static void showConnectionResult(OfflineWithBookingFragment context, @DrawableRes int drawable, @StringRes int text) {
		context.showingResult = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			context.bleActionBtn.setImageResource(drawable);
			context.bleActionText.setText(text);
		});
		new Handler(Looper.getMainLooper()).postDelayed(context::finishConnectionResult, 3000);
	}

	private void finishConnectionResult() {
		// Cleared even when the fragment is not visible, so updateBleButton draws again after a
		// resume.
		showingResult = false;
		// No view is touched once the fragment is not visible.
		if (!isVisible()) {
			return;
		}
		// Clears the spinner and then redraws from the current status, which replaces the result
		// image.
		resetActionButton();
		updateBleButton();
	}
}
