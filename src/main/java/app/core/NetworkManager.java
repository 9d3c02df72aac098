package app.core;

import android.content.Context;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Connectivity of the device, and the network and authentication errors seen by API calls.
 */
public class NetworkManager {
    public static final NetworkManager instance = new NetworkManager();
    public final BehaviorSubject<Boolean> connectivitySubject = BehaviorSubject.create();
    public final PublishSubject<VlgErrorsEnum> errorSubject = PublishSubject.create();
    public Context context;
    public Disposable networkObserver;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        connectivitySubject.onNext(ConnectivityState.fromContext(context).isAvailable());
    }

    public void startNetworkObserver() {
        stopNetworkObserver();
        networkObserver = new NetworkStatusSource().observeNetwork(context).subscribe(new Consumer<ConnectivityState>() {
            @Override
            public void accept(ConnectivityState state) {
                connectivitySubject.onNext(state.isAvailable());
            }
        });
    }

    public void stopNetworkObserver() {
        if (networkObserver != null) {
            networkObserver.dispose();
            networkObserver = null;
        }
    }

    public Disposable listenForConnectivityAvailable(Consumer<Boolean> consumer) {
        return connectivitySubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public Disposable listenForNetworkErrorNotDebounced(Consumer<VlgErrorsEnum> consumer) {
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Reports the failures of the API calls made with these credentials: no connection (1000),
     * timeout (1001), server error (1002), refused credentials (1003).
     */
    public Interceptor getNetworkInterceptor(final VlgCredentials credentials) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response;
                try {
                    response = chain.proceed(chain.request());
                } catch (SocketTimeoutException e) {
                    errorSubject.onNext(VlgErrorsEnum.CODE_1001);
                    throw e;
                } catch (IOException e) {
                    errorSubject.onNext(VlgErrorsEnum.CODE_1000);
                    throw e;
                }
                if (response.code() >= 500) {
                    errorSubject.onNext(VlgErrorsEnum.CODE_1002);
                } else if (response.code() == 401) {
                    errorSubject.onNext(VlgErrorsEnum.CODE_1003);
                }
                return response;
            }
        };
    }
}
