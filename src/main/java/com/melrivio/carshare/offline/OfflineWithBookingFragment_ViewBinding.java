package com.melrivio.carshare.offline;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the vehicle and Bluetooth views of the offline booking screen; the action button calls
 * onActionClick.
 */
public class OfflineWithBookingFragment_ViewBinding implements Unbinder {
	private OfflineWithBookingFragment target;

	private View actionView;

	public OfflineWithBookingFragment_ViewBinding(final OfflineWithBookingFragment target, View source) {
		this.target = target;
		target.vehicleModel = Utils.findRequiredViewAsType(source, R.id.offline_vehicle_model, "field 'vehicleModel'", AppCompatTextView.class);
		target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.offline_vehicle_plate, "field 'vehiclePlate'", AppCompatTextView.class);
		target.vehiclePicture = Utils.findRequiredViewAsType(source, R.id.offline_vehicle_picture, "field 'vehiclePicture'", AppCompatImageView.class);
		View view = Utils.findRequiredView(source, R.id.offline_ble_action_btn, "field 'bleActionBtn' and method 'onActionClick'");
		target.bleActionBtn = Utils.castView(view, R.id.offline_ble_action_btn, "field 'bleActionBtn'", AppCompatImageView.class);
		actionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onActionClick();
			}
		});
		target.bleActionText = Utils.findRequiredViewAsType(source, R.id.offline_ble_action_text, "field 'bleActionText'", AppCompatTextView.class);
		target.bleInfoText = Utils.findRequiredViewAsType(source, R.id.offline_ble_info_text, "field 'bleInfoText'", AppCompatTextView.class);
		target.bleActionProgress = Utils.findRequiredViewAsType(source, R.id.offline_ble_action_progress, "field 'bleActionProgress'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		OfflineWithBookingFragment target = this.target;
		if (target == null) {
			return;
		}
		this.target = null;

		target.vehicleModel = null;
		target.vehiclePlate = null;
		target.vehiclePicture = null;
		target.bleActionBtn = null;
		target.bleActionText = null;
		target.bleInfoText = null;
		target.bleActionProgress = null;

		actionView.setOnClickListener(null);
		actionView = null;
	}
}
