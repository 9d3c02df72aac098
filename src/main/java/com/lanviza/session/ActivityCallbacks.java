package com.lanviza.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the first started activity brings the app to the foreground, the
 * last stopped one sends it to the background, and each resumed activity names the screen.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Context context;
    public final ReportingHook hook;
    public int startedCount = 0;
    public WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    public ActivityCallbacks(Context context, ReportingHook hook) {
        this.context = context;
        this.hook = hook;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        if (startedCount++ == 0) {
            hook.onForeground(activity);
        }
        hook.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        hook.onActivityResumed(activity);
        hook.onScreenChanged(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            hook.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = new WeakReference<Activity>(null);
        }
    }
}
