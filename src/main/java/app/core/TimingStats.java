/*
 * Plain mutable holder for five long timing fields, without behaviour.
 */
package app.core;

/**
 * Holds five timing values.
 */
public final class TimingStats {
    public long startTime;
    public long endTime;
    public long totalDuration;
    public long minDuration;
    public long maxDuration;
}
