/*
 * Keeps a start timestamp for one key in the ConfigStore's SharedPreferences under "<key>:start".
 * save records the store clock's current time and removes the "<key>:count" and "<key>:value"
 * entries, and load returns the stored start time or 0 if none was saved. The constructor requires
 * a non-null key and a positive threshold.
 */
package app.core;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class SessionTimestamp {
    public ConfigStore store;
    public final long threshold;
    public String startKey;
    public final String countKey;
    public final String valueKey;

    public SessionTimestamp(ConfigStore store, String key, long threshold, Clock clock) {
        this.store = store;
        Preconditions.checkNotNull(key);
        Preconditions.checkArgument(threshold > 0);
        // For example, the key "session" gives "session:start", "session:count" and
        // "session:value".
        this.startKey = String.valueOf(key).concat(":start");
        this.countKey = String.valueOf(key).concat(":count");
        this.valueKey = String.valueOf(key).concat(":value");
        this.threshold = threshold;
    }

    public final void save() {
        // The store must be open before its clock and preferences are used.
        this.store.ensureOpen();
        long now = ((TimeSource) this.store.context.clock).now();
        SharedPreferences.Editor editor = ConfigStore.getPreferences(this.store).edit();
        editor.remove(this.countKey);
        editor.remove(this.valueKey);
        editor.putLong(this.startKey, now);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // load sees the new start time immediately.
        editor.apply();
    }

    public final long load() {
        // Returns 0 when save has never run for this key, which callers can treat as no session
        // started.
        return ConfigStore.getPreferences(this.store).getLong(this.startKey, 0);
    }
}
