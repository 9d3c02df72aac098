package com.melrivio.carshare.config;

import app.core.eo0;
import app.core.go0;

/**
 * Both flags are boxed and start null; unboxing an unset flag throws NullPointerException.
 */
public class Bluetooth {

    @eo0
    @go0("canUnlock")
    public Boolean canUnlock;
    @eo0
    @go0("enabled")
    public Boolean enabled;

    public Boolean getCanUnlock() {
        return canUnlock;
    }

    public void setCanUnlock(Boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
