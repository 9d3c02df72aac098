/*
 * Watches network connectivity through a ConnectivityManager while implementing the TokenStore
 * methods. clear registers a broadcast receiver for connectivity changes. isEmpty returns true
 * when an active network is connected or connecting. getToken names the active network's type. On
 * each broadcast the receiver calls isEmpty and passes the result to the listener given to the
 * constructor.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivityMonitor implements TokenStore {
    public final ConnectivityReceiver receiver;
    public final Context context;
    public final ConnectivityManager connectivityManager;

    public NetworkConnectivityMonitor(Context context, ConnectivityManager cm, Function1<? super Boolean, Object> listener) {
        // Intrinsics.checkParameterIsNotNull throws for a null argument, so a null context or
        // manager fails here before any field is set.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (cm == null) {
            Intrinsics.checkParameterIsNotNull(cm, "cm");
            throw null;
        }
        this.context = context;
        this.connectivityManager = cm;
        this.receiver = new ConnectivityReceiver(listener);
    }

    @Override
    public void clear() {
        // Each call registers the receiver again, and nothing here unregisters it, so the caller
        // owns its removal from the context.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(this.receiver, filter);
    }

    @Override
    public boolean isEmpty() {
        NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    @Override
    public String getToken() {
        NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI and 9 is TYPE_ETHERNET. Any other type, such as
        // mobile (0), reports "cellular", and no active network reports "none".
        Integer activeNetworkType = activeNetwork != null ? activeNetwork.getType() : null;
        if (activeNetworkType == null) {
            return "none";
        } else if (activeNetworkType.intValue() == 1) {
            return "wifi";
        } else {
            return activeNetworkType.intValue() == 9 ? "ethernet" : "cellular";
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        public final Function1<Boolean, Object> callback;

        public ConnectivityReceiver(Function1<? super Boolean, Object> listener) {
            // Unchecked cast; the listener is only ever invoked with a Boolean.
            this.callback = (Function1<Boolean, Object>) listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (intent == null) {
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                throw null;
            } else {
                // A null listener is allowed; broadcasts are then ignored.
                if (this.callback != null) {
                    // isEmpty returns true when a network is connected or connecting, so true here
                    // means connected.
                    Boolean connected = NetworkConnectivityMonitor.this.isEmpty();
                    this.callback.invoke(connected);
                }
            }
        }
    }
}
