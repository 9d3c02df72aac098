/*
 * Holds one string setting under a non-empty key and writes changes through the ConfigStore's
 * SharedPreferences, skipping the write when the value is unchanged.
 */
package app.core;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;

public final class StringPreference {

    public final String key;
    public boolean loaded;
    public String value;
    public ConfigStore prefs;

    public StringPreference(ConfigStore configStore, String str) {
        this.prefs = configStore;
        // A null or empty key throws here, before the key field is set.
        Preconditions.checkNotEmpty(str);
        this.key = str;
    }

    public final void setValue(String str) {
        if (StringUtils.areEqual(str, this.value)) {
            return;
        }
        SharedPreferences.Editor edit = ConfigStore.getPreferences(this.prefs).edit();
        edit.putString(this.key, str);
        // apply queues the disk write without waiting; value is updated in memory straight after,
        // so this object returns the new value at once.
        edit.apply();
        this.value = str;
    }
}
