package com.lanviza.logs;

public interface LogListener {
    void onLogEvent(long timestamp, String priority, String tag, String message);

    /**
     * Called by a reader that could not read its source.
     */
    void startLogReader();
}
