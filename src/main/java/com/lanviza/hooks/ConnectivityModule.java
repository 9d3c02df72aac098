package com.lanviza.hooks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the active network (type, connected) when it changes.
 */
public class ConnectivityModule implements Runnable {
    public final EventQueue eventQueue;
    public final ConnectivityManager connectivityManager;
    public String last;

    public ConnectivityModule(EventQueue eventQueue, ConnectivityManager connectivityManager) {
        this.eventQueue = eventQueue;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void run() {
        if (connectivityManager == null) {
            return;
        }
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        final int type = info == null ? -1 : info.getType();
        final boolean connected = info != null && info.isConnected();
        final String state = type + "/" + connected;
        if (!state.equals(last)) {
            last = state;
            final Map values = new HashMap(2);
            values.put("type", type);
            values.put("connected", connected);
            eventQueue.enqueue(new Event(14, values));
        }
    }
}
