package com.melrivio.carshare.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;

import app.core.ActionExecutor;
import app.core.BluetoothCore;
import app.core.BluetoothStatusListener;
import app.core.PauseTripAction;
import app.core.ResumeTripAction;
import app.core.StartTripAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class BluetoothMgr implements BluetoothStatusListener {

    public interface BluetoothConnectionCallback {

        void connectionFailure();

        void connectionSuccess();
    }

    public enum BluetoothStatus {
        NOT_AVAILABLE, MISSING_PERMISSION, NOT_ENABLED, DISCONNECTED, SCANNING, CONNECTING, CONNECTED, CONNECTED_AND_READY
    }

    /**
     * Shared single instance; init must run before any other method, because ctx and bluetoothCore
     * stay null until then.
     */
    public static final BluetoothMgr INSTANCE = new BluetoothMgr();

    /**
     * Current state of bluetooth relative status
     */
    public final BehaviorSubject<BluetoothStatus> bleStatusSubject = BehaviorSubject.create();

    /**
     * the class containing the last data sent by the vubox on his caracteristic end
     */
    public final BehaviorSubject<VlgVuboxStatus> vuboxStatusSubject = BehaviorSubject.create();

    /**
     * the context of the application
     */
    public Context ctx = null;

    /**
     * The object handling core bluetooth requests
     */
    public BluetoothCore bluetoothCore = null;

    /**
     * Current state of bluetooth relative status
     */
    public BluetoothStatus currentStatus = BluetoothStatus.NOT_AVAILABLE;

    /**
     * The class containing the last data sent by the vubox on his caracteristic end
     */
    public VlgVuboxStatus vlgVuboxStatus = new VlgVuboxStatus();

    /**
     * handling of connection result
     */
    public BluetoothConnectionCallback connectionCallback = null;

    /**
     * Created when the class is loaded, so it is bound to the Looper of the thread that first
     * touches this class.
     */
    public Handler connectionHandler = new Handler();

    /**
     * Runs only if no status update has already cleared it; an unfinished link is torn down and
     * reported as a failure.
     */
    public Runnable connectionTimeoutRunnable = () -> {
        if (!currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY)) {
            destroyConnection();
            fireConnectionResult(false);
        }
    };

    /**
     * Private function to fire the connection result.
     *
     * @param result if connection successful
     */
    private void fireConnectionResult(boolean result) {
        // The callback is notified at most once: afterwards the timeout is cancelled and the
        // callback dropped, so later status changes don't reach it again.
        if (connectionCallback != null) {
            if (result) {
                connectionCallback.connectionSuccess();
            } else {
                connectionCallback.connectionFailure();
            }
        }
        connectionHandler.removeCallbacks(connectionTimeoutRunnable);
        connectionCallback = null;
    }

    /**
     * @return the instance built on start
     */
    public static BluetoothMgr getInstance() {
        return INSTANCE;
    }

    public void destroyConnection() {
        bluetoothCore.disconnect();
        // The status is recomputed one second after the disconnect request, on the calling
        // thread's Looper.
        new Handler().postDelayed(this::refreshStatus, 1000);
    }

    public void disableBluetooth() {
        bluetoothCore.disableAdapter();
    }

    /**
     * Simply allow the bluetooth adapter to activate
     */
    public void enableBluetooth() {
        bluetoothCore.enableAdapter();
    }

    /**
     * Get the Bluetooth status of this device
     *
     * @return the status
     */
    public BluetoothStatus getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Get the Vubox object containing his status
     *
     * @return the status
     */
    public VlgVuboxStatus getCurrentVuboxStatus() {
        return vlgVuboxStatus;
    }

    /**
     * Perform the required actions to initialize this class
     *
     * @param context the context of the application
     */
    public void init(Context context) {
        ctx = context;
        bluetoothCore = new BluetoothCore(context, this);
        refreshStatus();
    }

    public boolean isLinkedToVubox() {
        return currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY);
    }


    /**
     * @param whatToDo the action to do when the status is updated
     * @return the subscription
     */
    public Disposable listenForBluetoothStatus(Consumer<BluetoothStatus> whatToDo) {
        return bleStatusSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(whatToDo);
    }

    /**
     * @param whatToDo thea action to do when the status is updated
     * @return the subscription
     */
    public Disposable listenForVuboxStatus(Consumer<VlgVuboxStatus> whatToDo) {
        return vuboxStatusSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(whatToDo);
    }

    /**
     * The method used to connect to the vubox.
     *
     * @param deviceAssetId the asset id of the vubox
     * @param apiKey        the api key
     * @param sessionToken  the token of the user
     */
    public void performConnection(String deviceAssetId, String apiKey, String sessionToken) {
        // A timeout of -1 posts no timeout, and no callback is notified.
        performConnection(deviceAssetId, apiKey, sessionToken, -1, null);
    }

    public void performConnection(String deviceAssetId, String apiKey, String sessionToken, int timeout, BluetoothConnectionCallback callback) {
        // Stored before validation so an early rejection still reaches it; this replaces any
        // callback from an earlier call.
        connectionCallback = callback;
        // && binds tighter than ||, so a connection is only attempted from DISCONNECTED or
        // SCANNING and with all three strings non-null and non-empty.
        if (currentStatus != BluetoothStatus.DISCONNECTED && currentStatus != BluetoothStatus.SCANNING || TextUtils.isEmpty(deviceAssetId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(sessionToken)) {
            fireConnectionResult(false);
        } else {
            // Zero still posts an immediate timeout; only negative values skip it.
            if (timeout >= 0) connectionHandler.postDelayed(connectionTimeoutRunnable, timeout);
            // A refused connect fails at once; success is reported later, when updateStatus
            // receives CONNECTED_AND_READY.
            if (!bluetoothCore.connect(deviceAssetId, apiKey, sessionToken)) {
                fireConnectionResult(false);
            }
        }
    }

    /**
     * A method exposing the refresh status
     */
    public void refreshStatus() {
        // Checks run in order: availability, permission, adapter enabled, then scan. The first
        // failing check sets the status and ends the refresh.
        if (!bluetoothCore.isAvailable()) {
            updateStatus(BluetoothStatus.NOT_AVAILABLE);
            return;
        }

        //check permission if needed
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                updateStatus(BluetoothStatus.MISSING_PERMISSION);
                return;
            }
        }

        if (!bluetoothCore.isEnabled()) {
            updateStatus(BluetoothStatus.NOT_ENABLED);
            bluetoothCore.disconnect();
            return;
        }

        // Only a failed scan start changes the status here.
        if (!bluetoothCore.startScan()) {
            updateStatus(BluetoothStatus.DISCONNECTED);
            bluetoothCore.disconnect(); // clean up even if the scan failed to be started.
        }
    }

    /**
     * Request a pause of the trip in behalf of the user
     *
     * @param callback the action executed after the request.
     */
    public void requestPauseTrip(ActionCallback callback) {
        ActionExecutor.perform(new PauseTripAction(callback, bluetoothCore));
    }

    /**
     * Request the resume of the trip in behalf of the user
     *
     * @param callback the action executed after the request.
     */
    public void requestResumeTrip(ActionCallback callback) {
        ActionExecutor.perform(new ResumeTripAction(callback, bluetoothCore));
    }

    /**
     * Request the start of the trip in behalf of the user
     *
     * @param callback the action executed after the request.
     */
    public void requestStartTrip(ActionCallback callback) {
        ActionExecutor.perform(new StartTripAction(callback, bluetoothCore));
    }

    /**
     * Perform the required actions to start this class
     */
    public void startBluetoothManager() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ctx.registerReceiver(broadcastReceiver, filter);
        refreshStatus();
    }

    public void stopBluetoothManager() {
        try {
            // Lets stop be called without a prior start.
            ctx.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // the receiver was not registered
        }
        destroyConnection();
    }

    @Override
    public void updateStatus(BluetoothStatus status) {
        currentStatus = status;
        if (!isLinkedToVubox()) {
            vlgVuboxStatus = new VlgVuboxStatus();
            vuboxStatusSubject.onNext(vlgVuboxStatus);
        }
        // Only CONNECTED_AND_READY and NOT_ENABLED settle a pending connection; other statuses
        // leave the callback and its timeout in place.
        if (currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY)) {
            fireConnectionResult(true);
        } else if (currentStatus.equals(BluetoothStatus.NOT_ENABLED)) {
            fireConnectionResult(false);
        }
        // Subscribers are notified after the connection callback has fired.
        bleStatusSubject.onNext(currentStatus);
    }

    @Override
    public void updateVuboxStatus(VlgVuboxStatus vlgVuboxStatus) {
        // While not CONNECTED_AND_READY, incoming data is dropped; updateStatus has already
        // cleared the stored value.
        if (!isLinkedToVubox()) return; // return if not linked yet
        this.vlgVuboxStatus = vlgVuboxStatus;
        vuboxStatusSubject.onNext(this.vlgVuboxStatus);
    }

    /**
     * Receiver on the bluetooth adapter state change, updating the status of the app accordingly
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // NOT_AVAILABLE is also kept as it is, so an adapter-off event can't hide
                        // those two statuses.
                        if (!currentStatus.equals(BluetoothStatus.NOT_AVAILABLE) && !currentStatus.equals(BluetoothStatus.MISSING_PERMISSION))// ignoring this change if the permission are missing
                            updateStatus(BluetoothStatus.NOT_ENABLED);
                        break;
                    // Only NOT_ENABLED moves back to DISCONNECTED; no scan is started here.
                    // STATE_TURNING_ON and ERROR change nothing.
                    case BluetoothAdapter.STATE_ON:
                        if (currentStatus.equals(BluetoothStatus.NOT_ENABLED)) {
                            //Then we come from a not enabled case.
                            updateStatus(BluetoothStatus.DISCONNECTED);
                        }
                        break;
                }
            }
        }
    };
}
