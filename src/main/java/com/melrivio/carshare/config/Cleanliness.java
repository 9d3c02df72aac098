/*
 * Holds the "cleanliness" section of the configuration JSON as two nullable Boolean flags, one for
 * before unlock and one for after, with getters and setters.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cleanliness {

    /**
     * Null when the JSON leaves the key out, which is neither true nor false, so callers unboxing
     * it need a null check first.
     */
    @Expose
    @SerializedName("afterUnlockEnabled")
    public Boolean afterUnlockEnabled;
    @Expose
    @SerializedName("beforeUnlockEnabled")
    public Boolean beforeUnlockEnabled;

    public Boolean getAfterUnlockEnabled() {
        return afterUnlockEnabled;
    }

    public void setAfterUnlockEnabled(Boolean afterUnlockEnabled) {
        this.afterUnlockEnabled = afterUnlockEnabled;
    }

    public Boolean getBeforeUnlockEnabled() {
        return beforeUnlockEnabled;
    }

    public void setBeforeUnlockEnabled(Boolean beforeUnlockEnabled) {
        this.beforeUnlockEnabled = beforeUnlockEnabled;
    }

}
