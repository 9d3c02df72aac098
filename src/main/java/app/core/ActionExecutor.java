package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs Bluetooth box actions one after the other on a single worker thread.
 */
public class ActionExecutor {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void perform(Runnable action) {
        executor.execute(action);
    }
}
