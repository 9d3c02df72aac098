package com.lanviza.hooks;

import android.app.ActivityManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Samples memory each tick: the heap this process uses and the memory the device has free.
 */
public class ProcessModule implements Runnable {
    public final EventQueue eventQueue;
    public final ActivityManager activityManager;

    public ProcessModule(EventQueue eventQueue, ActivityManager activityManager) {
        this.eventQueue = eventQueue;
        this.activityManager = activityManager;
    }

    @Override
    public void run() {
        final Runtime runtime = Runtime.getRuntime();
        final Map values = new HashMap(3);
        values.put("used", runtime.totalMemory() - runtime.freeMemory());
        if (activityManager != null) {
            final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            values.put("avail", info.availMem);
            values.put("low", info.lowMemory);
        }
        eventQueue.enqueue(new Event(9, values));
    }
}
