package com.lanviza.hooks;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Samples the process's CPU time each tick (jiffies used since the last tick, from
 * /proc/self/stat) together with the counters recorded since.
 */
public class SensorModule implements Runnable {
    public final EventQueue eventQueue;
    public final Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
    public long lastCpuTime = -1;

    public SensorModule(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    public synchronized void record(int counter, int value) {
        counters.put(counter, value);
    }

    @Override
    public void run() {
        final Map values = new HashMap(4);
        final long cpuTime = readCpuTime();
        if (cpuTime >= 0 && lastCpuTime >= 0) {
            values.put("cpu", cpuTime - lastCpuTime);
        }
        lastCpuTime = cpuTime;
        synchronized (this) {
            for (Map.Entry<Integer, Integer> counter : counters.entrySet()) {
                values.put("c" + counter.getKey(), counter.getValue());
            }
            counters.clear();
        }
        if (!values.isEmpty()) {
            eventQueue.enqueue(new Event(8, values));
        }
    }

    private static long readCpuTime() {
        try {
            final BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"));
            final String line = reader.readLine();
            reader.close();
            final String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            // utime and stime are fields 14 and 15 of the line, 12 and 13 after the name
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Throwable t) {
            return -1;
        }
    }
}
