package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melrivio.carshare.ble.BluetoothMgr;

import java.util.Arrays;

/**
 * Stand-in for the vehicle Bluetooth box driver (the radio link and the box are a device, and the
 * vendor driver is not available). The adapter is the platform's BluetoothAdapter (under
 * Robolectric its shadow); the box is simulated: a connection always comes up, and the box answers
 * each command and reports its status with frames fed to the project's CommandFrameReceiver as
 * 20-byte packets, so reassembly and parsing run as they would for the real box. Payloads are
 * sent as they are (see PayloadCipher). Frames and status changes are delivered on the main thread.
 */
public class BluetoothCore implements CommandFrameReceiver.CommandListener {

    public final Context context;
    public final BluetoothStatusListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected = false;
    /** Last command the box received: "start", "pause" or "resume". */
    public String lastCommand = null;
    /** Box state byte: flags (0x80 locked, 0x40 closed) and the state id in the low 5 bits. */
    public byte boxState = (byte) 0xC3;

    public BluetoothCore(Context context, BluetoothStatusListener listener) {
        this.context = context;
        this.listener = listener;
        CommandFrameReceiver.registerListenerForReceivedCommand(this);
    }

    public boolean isAvailable() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isEnabled() {
        return isAvailable() && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void enableAdapter() {
        BluetoothAdapter.getDefaultAdapter().enable();
        sendAdapterState(BluetoothAdapter.STATE_ON);
    }

    public void disableAdapter() {
        BluetoothAdapter.getDefaultAdapter().disable();
        connected = false;
        sendAdapterState(BluetoothAdapter.STATE_OFF);
    }

    /** No box is advertising besides the linked one: an unlinked scan ends DISCONNECTED. */
    public boolean startScan() {
        if (!connected) {
            listener.updateStatus(BluetoothMgr.BluetoothStatus.DISCONNECTED);
        }
        return true;
    }

    public boolean connect(String deviceName, String key, String token) {
        if (!isEnabled()) return false;
        CommandFrameReceiver.setupCrypto(deviceName, key);
        handler.post(() -> listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTING));
        handler.post(() -> listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED));
        handler.post(() -> {
            connected = true;
            listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY);
            sendStatusFrame();
        });
        return true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean startTrip() {
        return command("start", (byte) 0x05);
    }

    public boolean pauseTrip() {
        return command("pause", (byte) 0xC9);
    }

    public boolean resumeTrip() {
        return command("resume", (byte) 0x05);
    }

    @Override
    public void onCommandReceived(CommandResponse message) {
        if (message instanceof VuboxStatusHolder) {
            listener.updateVuboxStatus(((VuboxStatusHolder) message).getVuboxStatus());
        }
    }

    boolean command(String name, byte newState) {
        if (!connected) return false;
        lastCommand = name;
        handler.post(() -> {
            boxState = newState;
            sendFrame((byte) 0x00, (byte) 0x00, new byte[]{0x00});
            sendStatusFrame();
        });
        return true;
    }

    void sendStatusFrame() {
        sendFrame((byte) 6, (byte) 65, new byte[]{boxState, 0x00, 0x0C, (byte) 0x80, 0x64, 0x00, 0x0C});
    }

    /** One message in one packet: category, frame, length, data, zero padding to 16 bytes. */
    void sendFrame(byte category, byte frame, byte[] data) {
        byte[] payload = new byte[16];
        payload[0] = category;
        payload[1] = frame;
        payload[2] = (byte) data.length;
        System.arraycopy(data, 0, payload, 3, data.length);
        Packet packet = new Packet(new FrameHeader((byte) 1, (byte) 1, (byte) 0, (byte) 0), payload);
        CommandFrameReceiver.onFrameReceived(Arrays.copyOf(packet.getRawBytes(), 20));
    }

    void sendAdapterState(int state) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.putExtra(BluetoothAdapter.EXTRA_STATE, state);
        context.sendBroadcast(intent);
    }
}
