/*
 * Uncaught-exception handler that logs each throwable at error level through its owner's logger,
 * under the tag fixed at construction.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final String tag;
    public AnalyticsHost owner;

    public ExceptionReporter(AnalyticsHost analyticsHost, String str) {
        this.owner = analyticsHost;
        // A null tag throws here, at construction, rather than later when an exception arrives.
        Preconditions.checkNotNull(str);
        this.tag = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.owner.getLogger().error.log(this.tag, th);
    }
}
