package com.lanviza.hooks;

import com.lanviza.Event;
import com.lanviza.session.Session;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records, once per tick, the screen the user is on while it changes.
 */
public class ActivityModule implements Runnable {
    public final EventQueue eventQueue;
    public final Session session;
    public String lastScreen;

    public ActivityModule(EventQueue eventQueue, Session session) {
        this.eventQueue = eventQueue;
        this.session = session;
    }

    @Override
    public void run() {
        final String screen = session.getScreenName();
        if (screen != null && !screen.equals(lastScreen)) {
            lastScreen = screen;
            final Map values = new HashMap(1);
            values.put("screen", screen);
            eventQueue.enqueue(new Event(13, values));
        }
    }
}
