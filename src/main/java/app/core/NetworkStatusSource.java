package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkStatusSource implements NetworkStatusProvider {

    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public EventStream<ConnectivityState> observeNetwork(final Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        StreamOnSubscribe<ConnectivityState> subscriber = new StreamOnSubscribe<ConnectivityState>() {
            @Override
            public void subscribe(final StreamEmitter<ConnectivityState> subscriber) throws Exception {
                networkCallback = createCallback(subscriber, context);
                NetworkRequest request = new NetworkRequest.Builder().build();
                manager.registerNetworkCallback(request, networkCallback);
            }
        };
        ObjectsUtils.requireNonNull(subscriber, "source is null");
        return AppUtils.onAssembly(new CreateStream(subscriber))
                .doOnDispose(new CleanupAction() {
                    @Override
                    public void run() {
                        unregister(manager);
                    }
                })
                .startWith(ConnectivityState.fromContext(context))
                .distinctUntilChanged();
    }

    public final void unregister(ConnectivityManager manager) {
        try {
            manager.unregisterNetworkCallback(networkCallback);
        } catch (Exception ignored) {
        }
    }

    public final ConnectivityManager.NetworkCallback createCallback(final StreamEmitter<ConnectivityState> subscriber, final Context context) {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ((CreateStream.Emitter) subscriber).onNext(ConnectivityState.fromContext(context));
            }

            @Override
            public void onLost(Network network) {
                ((CreateStream.Emitter) subscriber).onNext(ConnectivityState.fromContext(context));
            }
        };
    }
}
