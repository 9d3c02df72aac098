package com.lanviza.crash;

import com.lanviza.SessionPreferences;
import com.lanviza.net.ApiClient;

/**
 * Stores and sends the crash of an active session, on its own thread.
 */
public class CrashEventSender extends Thread {
    public final Thread thread;
    public final Throwable throwable;
    public final String sessionToken;
    public final SessionPreferences preferences;
    public final String directory;
    public final ApiClient uploader;

    public CrashEventSender(Thread thread, Throwable throwable, String sessionToken, SessionPreferences preferences, String directory, ApiClient uploader) {
        this.thread = thread;
        this.throwable = throwable;
        this.sessionToken = sessionToken;
        this.preferences = preferences;
        this.directory = directory;
        this.uploader = uploader;
    }

    @Override
    public void run() {
        try {
            final ApiClient client = uploader != null ? uploader : new ApiClient(preferences.getServerEndpoint());
            new StackTraceStore(client, directory).sendCrash(sessionToken, throwable);
        } catch (Throwable t) {
        }
    }
}
