package com.lanviza.hooks;

import android.net.TrafficStats;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the bytes this app received and sent since the last tick, with the mobile network type.
 */
public class NetworkModule implements Runnable {
    public final EventQueue eventQueue;
    public final TelephonyManager telephonyManager;
    public long lastRx = -1;
    public long lastTx = -1;

    public NetworkModule(EventQueue eventQueue, TelephonyManager telephonyManager) {
        this.eventQueue = eventQueue;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void run() {
        final int uid = Process.myUid();
        final long rx = TrafficStats.getUidRxBytes(uid);
        final long tx = TrafficStats.getUidTxBytes(uid);
        if (lastRx >= 0 && rx >= 0 && (rx != lastRx || tx != lastTx)) {
            final Map values = new HashMap(3);
            values.put("rx", rx - lastRx);
            values.put("tx", tx - lastTx);
            if (telephonyManager != null) {
                values.put("net", telephonyManager.getNetworkType());
            }
            eventQueue.enqueue(new Event(11, values));
        }
        lastRx = rx;
        lastTx = tx;
    }
}
