package app.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Checks if this application is in the foreground.
 * a boolean value to be returned, which indicates whether this app is in the foreground or not, or null if the
 * check failed
 */
public class ForegroundChecker {
    /**
     * ActivityManager
     */
    public final ActivityManager activityManager;

    /**
     * create new ForegroundChecker
     * @param context the context
     */
    public ForegroundChecker(Context context) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Checks to see if this process can be considered to be in the foreground
     * @return True if this process can be considered to be in the foreground, null if the check failed
     */
    public Boolean isInForeground() {
        try {
            ActivityManager.RunningAppProcessInfo myProcess =
                    new ActivityManager.RunningAppProcessInfo();
            // Fills myProcess with the state of the calling process.
            ActivityManager.getMyMemoryState(myProcess);
            // Importance 100 is foreground. Lower numbers mean more important, so any higher value
            // counts as background.
            return Boolean.valueOf(myProcess.importance <= 100);
        } catch (RuntimeException runtimeException) {
            // Null, not false, marks a failed check.
            return null;
        }
    }
}
