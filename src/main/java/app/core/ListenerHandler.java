/*
 * A Handler bound to the given Looper that routes each message to the listener stored under its
 * "listenerKey" in the static registry map.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dispatches messages to the listener registered under the message's "listenerKey".
 */

public class ListenerHandler extends Handler {

    /**
     * Only the Looper is used; the registry argument is not stored, because lookups go through the
     * static map.
     */
    public ListenerHandler(MessageListenerRegistry network, Looper runloop) {
        super(runloop);
    }

    @Override
    public void handleMessage(Message message) {
        final String key = message.getData().getString("listenerKey");
        final ResponseListener listener = MessageListenerRegistry.listeners.get(key);
        // A key with no registered listener drops the message. A listener that is found must be a
        // ListenerCallbacks.Callback, and the message must carry a non-null obj.
        if (null != listener) {
            final int status = message.what;
            final String msg = message.obj.toString();
            ((ListenerCallbacks.Callback) listener).onMessage(status, msg);
        }
    }
}
