package com.lanviza.hooks;

import android.os.Handler;
import android.os.Looper;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches whether the main thread answers: each tick posts a ping to it, and a ping still waiting
 * at the next tick is recorded as an unresponsive app.
 */
public class DeviceStateModule implements Runnable {
    public final EventQueue eventQueue;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean pingAnswered = true;
    public boolean lastResponsive = true;

    public DeviceStateModule(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    @Override
    public void run() {
        final boolean responsive = pingAnswered;
        if (responsive != lastResponsive) {
            lastResponsive = responsive;
            final Map values = new HashMap(1);
            values.put("responsive", responsive);
            eventQueue.enqueue(new Event(5, values));
        }
        if (responsive) {
            pingAnswered = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pingAnswered = true;
                }
            });
        }
    }
}
