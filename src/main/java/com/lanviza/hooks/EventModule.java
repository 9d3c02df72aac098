package com.lanviza.hooks;

import com.lanviza.upload.EventQueue;

/**
 * Asks the queue to send what it holds on every tick, so samples go out within a second.
 */
public class EventModule implements Runnable {
    public final EventQueue eventQueue;

    public EventModule(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    @Override
    public void run() {
        eventQueue.requestFlush();
    }
}
