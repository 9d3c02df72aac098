package com.lanviza.logs;

/**
 * Reader of the kernel log device. Its binary entries are not read here: start hands over to the
 * listener's fallback reader at once.
 */
public class LogFileReader extends LogReader {
    public final LogListener listener;

    public LogFileReader(LogListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        listener.startLogReader();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
