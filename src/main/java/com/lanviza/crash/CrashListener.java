package com.lanviza.crash;

public interface CrashListener {
    void onCrash(Thread thread, Throwable throwable);
}
