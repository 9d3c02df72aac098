package com.lanviza.events;

import com.lanviza.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks the end of a session that reached its length limit.
 */
public class SessionLimitEvent extends Event {
    public SessionLimitEvent() {
        super(16, values());
    }

    private static Map values() {
        final Map values = new HashMap(1);
        values.put("type", 22);
        return values;
    }
}
