package app.core;

import com.melrivio.carshare.activities.OfflineActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows a start run from the offline screen: on completion the main screen opens, on failure the
 * run is restarted while the screen is resumed.
 */
public class RestartCallback implements Observer<Integer> {
    public final OfflineActivity activity;

    public RestartCallback(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.pendingSubscription = d;
    }

    @Override
    public void onNext(Integer progress) {
    }

    @Override
    public void onError(Throwable e) {
        OfflineActivity.handleBluetoothChange(activity);
    }

    @Override
    public void onComplete() {
        activity.launchMainActivity();
    }
}
