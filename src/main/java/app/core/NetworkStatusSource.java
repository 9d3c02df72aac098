/*
 * Turns connectivity callbacks into an Observable of ConnectivityState. Subscribing registers a
 * NetworkCallback for a default NetworkRequest, each network gained or lost re-reads the state
 * from the context, and disposing unregisters the callback. The stream starts with the current
 * state and drops repeats. The callback field is written on subscribe and read by unregister,
 * which ties the two together.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkStatusSource implements NetworkStatusProvider {

    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public Observable<ConnectivityState> observeNetwork(final Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ObservableOnSubscribe<ConnectivityState> subscriber = new ObservableOnSubscribe<ConnectivityState>() {
            @Override
            public void subscribe(final ObservableEmitter<ConnectivityState> subscriber) throws Exception {
                // Registration happens per subscription, not when observeNetwork is called, so an
                // Observable that is never subscribed registers nothing.
                networkCallback = createCallback(subscriber, context);
                NetworkRequest request = new NetworkRequest.Builder().build();
                manager.registerNetworkCallback(request, networkCallback);
            }
        };
        // Same assembly as Observable.create: a null check, then the source is wrapped and passed
        // through the RxJavaPlugins hooks.
        ObjectHelper.requireNonNull(subscriber, "source is null");
        // startWith emits the state at subscription before any callback fires.
        // distinctUntilChanged compares with equals, so a callback that leaves the state equal
        // emits nothing. doOnDispose ties unregistering to disposal.
        return RxJavaPlugins.onAssembly(new ObservableCreate<>(subscriber))
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        unregister(manager);
                    }
                })
                .startWith(ConnectivityState.fromContext(context))
                .distinctUntilChanged();
    }

    public final void unregister(ConnectivityManager manager) {
        // Exceptions from the system call are swallowed, so disposal never fails here.
        try {
            manager.unregisterNetworkCallback(networkCallback);
        } catch (Exception ignored) {
        }
    }

    public final ConnectivityManager.NetworkCallback createCallback(final ObservableEmitter<ConnectivityState> subscriber, final Context context) {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                subscriber.onNext(ConnectivityState.fromContext(context));
            }

            @Override
            public void onLost(Network network) {
                subscriber.onNext(ConnectivityState.fromContext(context));
            }
        };
    }
}
