package com.lanviza.logs;

public abstract class LogReader {
    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();
}
