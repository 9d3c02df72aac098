/*
 * Records when mark was last called and answers whether a given span has passed since then. The
 * clock must be a DefaultTimeSource.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class TimedGate {
    public final TimeSource clock;
    public long lastTimeMillis;

    public TimedGate(final TimeSource clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void mark() {
        lastTimeMillis = ((DefaultTimeSource) clock).now();
    }

    /**
     * Before any mark, lastTimeMillis is 0 and this returns true. After a mark at 1000, a time of
     * 1500 gives false for 500 and true for 499, because the gap must be strictly greater.
     */
    public final boolean hasElapsed(final long millis) {
        if (lastTimeMillis == 0) {
            return true;
        }
        return ((DefaultTimeSource) clock).now() - lastTimeMillis > millis;
    }
}
