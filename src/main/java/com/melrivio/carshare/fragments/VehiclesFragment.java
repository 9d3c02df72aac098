/*
 * Shows the filtered vehicle list in a full-screen dialog that cannot be cancelled by touch. The
 * list updates only between onStart and onStop, while a subscription to the filtered vehicle
 * stream feeds the adapter. Tapping a vehicle closes the dialog and hands the vehicle to ActionHub
 * a little later through the handler. The back key and the toolbar button both only dismiss the
 * dialog.
 */
package com.melrivio.carshare.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.vehicles.VehiclesAdapter;

import app.core.ActionHub;
import app.core.AppUtils;
import io.reactivex.disposables.Disposable;

public final class VehiclesFragment extends AppCompatDialogFragment {

    public RecyclerView vehiclesListView;

    public VehiclesAdapter adapter;

    public Disposable filterSubscription = null;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * fragment.
     */
    public Handler handler = new Handler();

    public final void onBackPressed() {

        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.vehicle_activity, null);
        // Must run before vehiclesListView is used below, because the binding is what fills that
        // field.
        ButterKnife.bind(this, view);

        vehiclesListView.setHasFixedSize(true);

        adapter = new VehiclesAdapter(vehicle -> {
            // The selection is posted 300 ms ahead and dismiss runs at once, so the dialog starts
            // closing before ActionHub receives the vehicle.
            handler.postDelayed(() -> ActionHub.INSTANCE.selectVehicle(vehicle), 300L);
            dismiss();
        });
        vehiclesListView.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.damage_report_list_divider));
        vehiclesListView.addItemDecoration(decoration);

        dialog.setContentView(view);

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Reacts only to the key release, so the dialog is dismissed once per press and not on
            // both down and up events.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        dialog.setCanceledOnTouchOutside(false);
        // With cancelling turned off, the default back handling does nothing and the key listener
        // above is the only way the back key closes the dialog.
        dialog.setCancelable(false);
        setCancelable(false);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity();
        AppUtils.trackEvent("List Screen");
        // Each start opens a new subscription, and onStop disposes it, so the adapter is not fed
        // while the dialog is stopped.
        filterSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(vehicleList -> adapter.updateVehicles(vehicleList));
    }

    @Override
    public void onStop() {
        super.onStop();

        CommonUtil.dispose(filterSubscription);
    }

}
