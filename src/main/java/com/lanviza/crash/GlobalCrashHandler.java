/*
 * Static, listener-based form of the same chaining scheme: setListener stores a CrashListener and
 * installs the shared handler as the JVM default. The first uncaught exception sets handling,
 * notifies the listener if one is set, then passes the throwable to the handler that was the
 * default before installation; later crashes go straight down the chain without reaching the
 * listener.
 */
package com.lanviza.crash;

public class GlobalCrashHandler {

    public static Thread.UncaughtExceptionHandler defaultExceptionHandler = null;

    public static Thread.UncaughtExceptionHandler chainedExceptionHandler = null;

    public static CrashListener listener;

    public static boolean handling;

    public static final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            handleUncaught(thread, throwable);
        }
    };

    public static boolean isHandling() {
        return handling;
    }

    public static void setListener(CrashListener listener) {
        GlobalCrashHandler.listener = listener;

        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            // Re-installing after another handler took over shifts the old saved default into
            // chainedExceptionHandler, which then serves crashes arriving while one is being
            // handled.
            chainedExceptionHandler = defaultExceptionHandler;
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public static void handleUncaught(Thread thread, Throwable throwable) {

        if (handling) {
            // Already handling a crash, pass on to the chained handler, or the previous default if none
            Thread.UncaughtExceptionHandler next = chainedExceptionHandler != null ? chainedExceptionHandler : defaultExceptionHandler;
            next.uncaughtException(thread, throwable);
            return;
        }

        // Set before the listener runs, so a crash on any thread during or after that call skips
        // the listener.
        handling = true;

        if (listener != null) {
            listener.onCrash(thread, throwable);
        }

        defaultExceptionHandler.uncaughtException(thread, throwable);
    }

}
