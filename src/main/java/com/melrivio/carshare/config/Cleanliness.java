package com.melrivio.carshare.config;

import app.core.eo0;
import app.core.go0;

/**
 * Both flags are boxed and start null. Unboxing an unset flag in a condition throws
 * NullPointerException, so check for null before branching.
 */
public class Cleanliness {

    @eo0
    @go0("afterUnlockEnabled")
    public Boolean afterUnlockEnabled;
    @eo0
    @go0("beforeUnlockEnabled")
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
