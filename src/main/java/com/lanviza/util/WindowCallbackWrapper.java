/*
 * Records user input on app windows by standing in as each window's Window.Callback and passing
 * every call on to the callback it replaced. wrapWindow installs one wrapper per window and uses
 * the static weak map to avoid wrapping twice. Key and touch events are turned into small maps and
 * queued as Event objects on the EventQueue unless the shared static suppressed flag is set; touch
 * coordinates are scaled by the video scale from Options. When user interaction is enabled,
 * touches also drive tap detection: it hit-tests the root views under the finger and queues a
 * label event when a press starts and ends on views with the same label. Recording failures are
 * swallowed, so the original callback always receives the event.
 */
package com.lanviza.util;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.lanviza.Event;
import com.lanviza.options.Options;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class WindowCallbackWrapper implements Window.Callback
{
    /**
     * Values for the event type entry: TYPE_0 marks touch events, and TYPE_1 marks key events and
     * tap label events.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_BASIC = 1;
    public static final int LEVEL_FULL = 2;

    public static final int PHASE_START = 3;
    public static final int PHASE_MOVE = 4;
    public static final int PHASE_END = 5;
    public static final int PHASE_CANCEL = 6;
    public static final int PHASE_IDLE = 7;
    /**
     * Windows already wrapped, used as a set with weak keys so a wrapped window can still be
     * garbage collected.
     */
    public final static WeakHashMap wrappedWindows = new WeakHashMap();
    /**
     * Static, so suppressEvents and resumeEvents affect every wrapper at once; it only gates
     * sendEvent.
     */
    public static boolean suppressed = false;
    /**
     * Label of the view under the last ACTION_DOWN, compared on ACTION_UP to decide whether a tap
     * happened.
     */
    public String pendingTapLabel;
    /**
     * The callback the window had before wrapping; every Window.Callback method forwards to it.
     */
    public Window.Callback delegate;
    public EventQueue recorder;
    public Options settings;

    public WindowCallbackWrapper(EventQueue recorder, Options settings, Window.Callback callback) {
        this.recorder = recorder;
        this.settings = settings;
        this.delegate = callback;
    }

    public static void suppressEvents() {
        suppressed = true;
    }

    public static void resumeEvents() {
        suppressed = false;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    /**
     * Queues a key event with type, action and key code, then always forwards to the original
     * callback and returns its result.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            Map value = new HashMap(4);
            value.put("t", TYPE_1);
            value.put("act", event.getAction());
            value.put("kc", event.getKeyCode());
            sendEvent(value);
        } catch (Exception e) {
        }
        return delegate.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Recording and tap detection run inside a catch-all, so any failure there still lets the
     * event reach the original callback; the returned value is the delegate's.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            float rawX = event.getRawX();
            float rawY = event.getRawY();

            // Example: with a video scale of 0.5, a raw touch at 540, 961 is queued as 270, 480,
            // because the int cast truncates 480.5 to 480.
            int x = (int) (rawX * this.settings.getVideoScale());
            int y = (int) (rawY * this.settings.getVideoScale());

            Map value = new HashMap(4);
            value.put("t", TYPE_0);
            value.put("act", event.getAction());
            value.put("x", x);
            value.put("y", y);
            sendEvent(value);

            if (settings.isUserInteractionEnabled()) {
                // tap detection, take in mind a tap is *not* ACTION_DOWN followed by ACTION_UP, but rather ACTION_UP on the *same* view
                handleTapGesture(event);
            }
        } catch (Throwable t) {
        }
        return delegate.dispatchTouchEvent(event);
    }

    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    public void onContentChanged() {
        delegate.onContentChanged();
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return delegate.onPreparePanel(featureId, v, menu);
    }

    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }

    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    /**
     * Wraps the map in an Event with type 3. This is the only check of the suppressed flag; tap
     * label events from sendTapLabel do not pass through it.
     */
    private void sendEvent(Map value) {
        if (suppressed) {
            return;
        }

        Event event = new Event(3, value);
        this.recorder.enqueue(event);
    }

    /**
     * Hit-tests the root views from the last in the array to the first, and returns the first view
     * found at the raw screen point, or null if none contains it. Coordinates are truncated to
     * int.
     */
    private View findViewAt(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        View[] rootViews = RootViewFinder.getRootViews();
        for (int i = 0; i < rootViews.length; i++) {
            int index = rootViews.length - 1 - i;
            View rootView = rootViews[index];
            View foundView = ViewHitTester.hitTest(rootView, x, y);
            if (null != foundView) {
                return foundView;
            }
        }
        return null;
    }

    /**
     * Does nothing when no window is found for the view or the window is already wrapped. The
     * wrapper captures the window's current callback before setCallback replaces it, so forwarding
     * reaches the earlier handler.
     */
    public static void wrapWindow(View view, EventQueue recorder, Options settings) {
        Window window = RootViewFinder.findWindow(view);
        if (null == window) {
            return;
        }

        if (wrappedWindows.containsKey(window)) {
            return;
        }

        WindowCallbackWrapper wrapper = new WindowCallbackWrapper(recorder, settings, window.getCallback());
        // The window is marked before setCallback, so a repeated call for the same window returns
        // early.
        wrappedWindows.put(window, true);
        window.setCallback(wrapper);
    }

    /**
     * A tap is an ACTION_UP landing on a view whose label equals the one recorded at ACTION_DOWN.
     * A null label at ACTION_DOWN rules out a match for that gesture, and a mismatching ACTION_UP
     * queues nothing. pendingTapLabel is not cleared after a match; the next ACTION_DOWN
     * overwrites it.
     */
    private void handleTapGesture(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && null != pendingTapLabel) {
            View view = findViewAt(event);
            String label = ViewHitTester.getViewLabel(view);
            if (pendingTapLabel.equals(label)) {
                sendTapLabel(label);
                return;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = findViewAt(event);
            pendingTapLabel = ViewHitTester.getViewLabel(view);
        }
    }

    /**
     * Queues an Event of type 26, with kind TYPE_1 and the label, directly on the recorder.
     */
    private void sendTapLabel(String label) {
        Map eventData = new HashMap(2);
        eventData.put("kind", TYPE_1);
        eventData.put("label", label);
        Event event = new Event(26, eventData);
        recorder.enqueue(event);
    }
}
