package com.lanviza.hooks;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the wifi signal level when it changes.
 */
public class WifiModule implements Runnable {
    public final EventQueue eventQueue;
    public final WifiManager wifiManager;
    public int lastLevel = Integer.MIN_VALUE;

    public WifiModule(EventQueue eventQueue, WifiManager wifiManager) {
        this.eventQueue = eventQueue;
        this.wifiManager = wifiManager;
    }

    @Override
    public void run() {
        if (wifiManager == null) {
            return;
        }
        final WifiInfo info = wifiManager.getConnectionInfo();
        final int level = info == null ? -1 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
        if (level != lastLevel) {
            lastLevel = level;
            final Map values = new HashMap(1);
            values.put("level", level);
            eventQueue.enqueue(new Event(12, values));
        }
    }
}
