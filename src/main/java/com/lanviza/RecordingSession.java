/*
 * Holds per-recording state: the session id, a token, paused and enabled flags, a timer, an
 * ApiClient and the latest screen source. initialize() sets the id, client and timer, so
 * getApiClient() and getTimer() return null until it has run. captureScreen() uses the pixel
 * buffer first, then the stored screenshot, and returns null when neither is set.
 */
package com.lanviza;

import android.graphics.Bitmap;

import com.lanviza.screen.ScreenFrame;
import com.lanviza.net.ApiClient;
import com.lanviza.net.ApiClientFactory;
import com.lanviza.util.BitmapRotator;

import java.util.Timer;

import app.core.Logger;

public class RecordingSession {
    /**
     * Computed once when the class loads, so every instance in the process shares the same
     * anonymous id.
     */
    public final static String anonymousId = "anonymous-" + System.currentTimeMillis();

    public Bitmap screenshot;
    public ScreenFrame screenBuffer;
    public Timer timer;
    public String sessionId = null;
    public String token;
    public ApiClient apiClient;

    public boolean paused = false;
    public boolean enabled = true;

    public void initialize(String sessionId, ApiClientFactory apiClientFactory, String serverEndpoint) {
        this.sessionId = sessionId;
        if (!serverEndpoint.startsWith("http://") && !serverEndpoint.startsWith("https://")) {
            serverEndpoint = Logger.join("http://", serverEndpoint, "/services/");
        }
        apiClient = apiClientFactory.createClient(serverEndpoint);
        // A new named Timer is created on every call to initialize().
        timer = new Timer("lanviza-recorder");
    }

    /***
     * Return current api client object used to communicate with the server.
     *
     * @return a working api client
     */
    public ApiClient getApiClient() {
        return apiClient;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getToken() {
        return token;
    }

    public Timer getTimer() {
        return timer;
    }

    public Bitmap captureScreen() {
        if (screenBuffer != null) {
            // Each call replaces the buffer's pixels with the rotated copy of its raw pixels, then
            // builds an ARGB_8888 bitmap using the buffer's width and height.
            screenBuffer.pixels = BitmapRotator.rotate(screenBuffer.getRawPixels(), screenBuffer.getWidth(), screenBuffer.getHeight());
            return Bitmap.createBitmap(screenBuffer.pixels, screenBuffer.getWidth(), screenBuffer.getHeight(), Bitmap.Config.ARGB_8888);
        } else if (screenshot != null) {
            // Used only when no screen buffer is set.
            return Bitmap.createBitmap(screenshot);
        } else {
            return null;
        }
    }

    public void setPaused(boolean pause) {
        this.paused = pause;
    }

    /**
     * Returns the current session id
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setEnabled(final boolean enable) {
        this.enabled = enable;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RecordingSession setScreenshot(final Bitmap screenshot) {
        this.screenshot = screenshot;
        return this;
    }

    public void setScreenBuffer(final ScreenFrame screenBuffer) {
        this.screenBuffer = screenBuffer;
    }
}
