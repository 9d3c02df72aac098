package com.lanviza.session;

import android.app.Activity;
import android.content.Context;

/**
 * Receives session resets and the app's lifecycle; every method does nothing unless overridden.
 */
public abstract class ReportingHook {
    public void reset() {
    }

    public void onForeground(Context activity) {
    }

    public void onBackground() {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onScreenChanged(String screenName) {
    }
}
