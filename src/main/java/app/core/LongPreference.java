package app.core;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A long preference that can be consulted and updated.
 */
public final class LongPreference {
    public ConfigStore preferences;
    public final String key;
    public final long defaultValue;

    public long cachedValue;
    public boolean loaded;

    public LongPreference(ConfigStore prefs, String key, long defaultValue) {
        this.preferences = prefs;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Get the preference value. The value is read from the preferences when first requested and cached afterwards.
     * @return a stored or default long
     */
    public final long getValue() {
        // The flag, not the cached value, marks the first read, so a stored 0 is cached and not
        // read again.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = ConfigStore.getPreferences(this.preferences).getLong(this.key, this.defaultValue);
        }

        return this.cachedValue;
    }

    /**
     * Store the value as a preference. Putting the long is done asynchronously, and the cached value is updated.
     * @param value the long to store
     */
    public final void setValue(long value) {
        SharedPreferences.Editor edit = ConfigStore.getPreferences(this.preferences).edit();
        edit.putLong(this.key, value);
        edit.apply();
        // apply() writes to disk in the background, and the cached value changes at once.
        this.cachedValue = value;
    }
}
