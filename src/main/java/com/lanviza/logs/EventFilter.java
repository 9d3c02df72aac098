package com.lanviza.logs;

import com.lanviza.SessionController;

/**
 * Drops log lines without a message and those of the discard tag.
 */
public class EventFilter {
    public boolean accept(String priority, String tag, String message) {
        return message != null && !SessionController.DISCARD_TEST_TAG.equals(tag);
    }
}
