/*
 * When run, calls the tracker's thread check and handler setup, cancels its engagement and report
 * timers, and logs the pause time. If sessionStart is nonzero, it then adds pausedAt minus
 * sessionStart to the stored engagementTime preference.
 */
package app.core;

public final class ActivityPausedTask implements Runnable {
    public ScreenSessionTracker tracker;
    public long pausedAt;

    public ActivityPausedTask(ScreenSessionTracker screenSessionTracker, long j) {
        this.tracker = screenSessionTracker;
        this.pausedAt = j;
    }

    @Override
    public final void run() {
        ScreenSessionTracker screenSessionTracker = this.tracker;
        long j = this.pausedAt;
        screenSessionTracker.checkOnWorkerThread();
        screenSessionTracker.ensureHandler();
        screenSessionTracker.engagementTimer.cancel();
        screenSessionTracker.reportTimer.cancel();
        screenSessionTracker.getLogger().verbose.log("Activity paused, time", Long.valueOf(j));
        if (screenSessionTracker.sessionStart != 0) {
            LongPreference longPreference = screenSessionTracker.getPreferences().engagementTime;
            long value = screenSessionTracker.getPreferences().engagementTime.getValue();
            // Example: sessionStart 1000, pausedAt 4000 and a stored 500 give 3000 + 500 = 3500.
            longPreference.setValue((j - screenSessionTracker.sessionStart) + value);
        }
    }
}
