/*
 * Runnable that keeps one stored string, chosen uniformly at random from all the values offered to
 * it over time, together with a count of how many were offered. It reads the app state from its
 * host and stops with an error-level log if that state is not ready. Both the value and the count
 * are written through SharedPreferences.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Log;

public final class PersistedValueWriter implements Runnable {
    public AppComponent host;
    public String valueToStore;

    public PersistedValueWriter(AppComponent host2, String str) {
        this.host = host2;
        this.valueToStore = str;
    }

    @Override
    public final void run() {
        AppState appState = this.host.stateProvider.getAppState();
        if (!appState.isReady()) {
            // Priority 6 is Log.ERROR.
            Log.println(6, this.host.tag, "Persisted config not initialized. Not logging error/warn");
            return;
        }
        SessionTimestamp timestamp = appState.sessionTimestamp;
        String str = this.valueToStore;
        timestamp.store.assertInitialized();
        // A stored timestamp of 0 means none has been recorded yet, so one is saved before
        // sampling.
        if (timestamp.load() == 0) {
            timestamp.save();
        }
        if (str == null) {
            str = "";
        }
        // The count key holds how many values have been offered so far; zero or less means this is
        // the first one.
        long seconds = timestamp.store.getPreferences().getLong(timestamp.countKey, 0);
        if (seconds <= 0) {
            SharedPreferences.Editor edit = timestamp.store.getPreferences().edit();
            edit.putString(timestamp.valueKey, str);
            edit.putLong(timestamp.countKey, 1);
            edit.apply();
            return;
        }
        // With a stored count of 3, j is 4, so the new value replaces the kept one with a chance
        // of about 1/4. Masking with Long.MAX_VALUE clears the sign bit, so the random number is
        // never negative.
        long j = seconds + 1;
        // Replace the stored value with probability 1/j so every reported value is equally likely to be kept.
        boolean z = (timestamp.store.getUtils().getRandom().nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / j;
        SharedPreferences.Editor editor = timestamp.store.getPreferences().edit();
        if (z) {
            editor.putString(timestamp.valueKey, str);
        }
        editor.putLong(timestamp.countKey, j);
        editor.apply();
    }
}
