package com.lanviza.session;

import com.lanviza.RecordingSession;
import com.lanviza.SessionPreferences;
import com.lanviza.net.ApiClientFactory;
import com.lanviza.options.Options;
import com.lanviza.upload.EventQueue;

import org.json.JSONObject;

/**
 * What the parts of the recorder ask of the running session.
 */
public interface Session {
    boolean isCrashHandlingEnabled();
    SessionPreferences getPreferences();
    RecordingSession getSession();
    JSONObject getDeviceInfo();
    boolean isActive();
    long getStartTime();
    String getSessionUrl();
    String getUserId();
    String getScreenName();
    String getServerUrl();
    String getAppToken();
    String getVersionCode();
    String getVersionName();
    String getAppLabel();
    String getBundleIdentifier();
    String getTesterId();
    Options getOptions();
    ApiClientFactory getClientFactory();
    EventQueue getEventQueue();
    String getPlatform();
    String getStorageDir();
}
