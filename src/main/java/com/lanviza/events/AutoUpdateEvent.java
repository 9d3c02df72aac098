package com.lanviza.events;

import com.lanviza.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the answer given to the update prompt.
 */
public class AutoUpdateEvent extends Event {
    public AutoUpdateEvent(int resultCode) {
        super(16, values(resultCode));
    }

    private static Map values(int resultCode) {
        final Map values = new HashMap(2);
        values.put("type", 21);
        values.put("result", resultCode);
        return values;
    }
}
