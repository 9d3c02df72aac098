package com.lanviza.events;

import com.lanviza.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * One captured log line; time is the elapsed time since the session start.
 */
public class LogEvent extends Event {
    public LogEvent(double time, String priority, String tag, String message) {
        super(2, values(time, priority, tag, message));
    }

    private static Map values(double time, String priority, String tag, String message) {
        final Map values = new HashMap(4);
        values.put("t", time);
        values.put("p", priority);
        values.put("tag", tag);
        values.put("msg", message);
        return values;
    }
}
