package app.core;

import android.os.Handler;
import android.os.Looper;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends one command to the box and waits up to 10 s for its answer frame. The callback runs on the
 * main thread: onSuccess(null) for a successful answer, CODE_9999 for a refused send, a failed
 * answer or no answer.
 */
public abstract class BoxCommandAction implements Runnable, CommandFrameReceiver.CommandListener {

    public static final long TIMEOUT_MS = 10000;

    public final ActionCallback callback;
    public final BluetoothCore bluetoothCore;
    public final CountDownLatch answered = new CountDownLatch(1);
    public volatile ResponseFrame response;

    public BoxCommandAction(ActionCallback callback, BluetoothCore bluetoothCore) {
        this.callback = callback;
        this.bluetoothCore = bluetoothCore;
    }

    public abstract boolean send();

    @Override
    public void run() {
        CommandFrameReceiver.registerListenerForReceivedCommand(this);
        boolean success = false;
        try {
            success = send() && answered.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) && response.isSuccess();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        final boolean result = success;
        // Delivered on the main thread, after any dispatch in progress there, so the listener list
        // is not changed while CommandFrameReceiver walks it.
        new Handler(Looper.getMainLooper()).post(() -> {
            CommandFrameReceiver.unregisterListenerForReceivedCommand(this);
            if (callback == null) return;
            if (result) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    @Override
    public void onCommandReceived(CommandResponse message) {
        if (message instanceof ResponseFrame && response == null) {
            response = (ResponseFrame) message;
            answered.countDown();
        }
    }
}
