/*
 * Creates, clears and checks the two tracker objects kept in static fields on AppUtils. init must
 * run before isReady can return true, and reset makes it false again until init runs once more.
 */
package app.core;

import android.content.Context;

public class TrackerManager implements TrackerController {
    public final Context context;
    public TrackerManager(Context context) {
        this.context = context;
    }
    
    @Override
    public void init() {
        // Each tracker is created only when its field is null, so calling init again keeps the
        // existing instances.
        if (AppUtils.sessionState == null) {
            AppUtils.sessionState = new LocationTracker(context);
        }
        if (AppUtils.networkState == null) {
            AppUtils.networkState = new NoopTracker();
        }
    }
    
    @Override
    public void reset() {
        if (AppUtils.sessionState != null && AppUtils.sessionState instanceof LocationTracker) {
            LocationTracker tracker = (LocationTracker) AppUtils.sessionState;
            // Each tracked request is removed from the per-provider listeners and has its callback
            // cleared before the map is emptied. Both fields are set to null whatever their type.
            for (TrackedItem item : tracker.requestsByKey.values()) {
                tracker.listenersByProvider.remove(item);
                item.setCallback(null);
            }
            tracker.requestsByKey.clear();
        }
        AppUtils.sessionState = null;
        AppUtils.networkState = null;
    }
    
    @Override
    public boolean isReady() {
        return AppUtils.sessionState != null &&
                AppUtils.networkState != null;
    }
}
