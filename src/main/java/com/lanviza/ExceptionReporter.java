/*
 * Records throwables reported by the developer as events on the session's event queue, and stops
 * recording after a fixed number of reports until reset() clears the count.
 */
package com.lanviza;

import com.lanviza.session.ReportingHook;
import com.lanviza.session.Session;
import com.lanviza.upload.EventQueue;
import com.lanviza.util.StackTraces;

import java.util.HashMap;

public class ExceptionReporter extends ReportingHook {
    public final Session session;
    public int reportCount;
    public static final String LOGS_CATEGORY = "logs";
    public static final String DEVELOPER_SOURCE = "developer";
    public static final int MAX_REPORTS = 5;

    public ExceptionReporter(Session session) {
        super();
        this.session = session;
        this.reportCount = 0;
    }

    @Override
    public void reset() {
        reportCount = 0;
    }

    public void report(final Throwable throwable) {
        // Once MAX_REPORTS (5) events are recorded, further reports return here silently until
        // reset() sets the count back to zero.
        if (reportCount >= MAX_REPORTS) {
            return;
        }

        final EventQueue eventQueue = session.getEventQueue();
        if (eventQueue != null) {
            final HashMap stackTraceValue = new HashMap(2);
            stackTraceValue.put("throwable", StackTraces.stackTraceToString(throwable));
            stackTraceValue.put("source", DEVELOPER_SOURCE);
            eventQueue.recordEvent(24, "data", stackTraceValue);

            // The count rises only when an event was actually queued, so reports made while the
            // session has no queue do not use up the limit.
            ++reportCount;
        }
    }
}
