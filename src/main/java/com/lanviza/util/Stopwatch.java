/*
 * Measures wall-clock time since construction or the last reset using System.currentTimeMillis, so
 * changes to the system clock affect the result. elapsed converts by truncating, e.g. 1999 ms
 * becomes 1 second.
 */
package com.lanviza.util;

import java.util.concurrent.TimeUnit;

public class Stopwatch {
    public long startTime;

    public Stopwatch() {
        reset();
    }

    public static Stopwatch start() {
        return new Stopwatch();
    }

    public Stopwatch reset() {
        startTime = System.currentTimeMillis();
        return this;
    }


    public long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    public long elapsed(TimeUnit unit) {
        return unit.convert(elapsedMillis(), TimeUnit.MILLISECONDS);
    }
}
