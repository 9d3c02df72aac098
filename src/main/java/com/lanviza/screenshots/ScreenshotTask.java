package com.lanviza.screenshots;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanviza.RecordingSession;
import com.lanviza.http.ResponseCallback;
import com.lanviza.options.Options;
import com.lanviza.session.ActivityCallbacks;
import com.lanviza.session.Session;
import com.lanviza.upload.EventQueue;
import com.lanviza.util.Stopwatch;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * The session's "video": every screenshot interval the current activity is drawn on the main
 * thread, scaled, secure views painted black, and sent as a JPEG frame. While no frame can be
 * taken the callback hears onCapture (recording off); the first frame after that reports the
 * frames dropped through onError (recording on). A capture slower than MAX_CAPTURE_MILLIS aborts.
 */
public class ScreenshotTask extends TimerTask {
    public static final long MAX_CAPTURE_MILLIS = 2000;

    public static final Set<Integer> secureIds = new HashSet<Integer>();
    public static final Map<View, Boolean> secureViews = new WeakHashMap<View, Boolean>();

    public interface Callback {
        void onCapture();

        void onError(int frameDropCount);

        void onAbort(long timeTaken);
    }

    public static class Snapshot {
        public final Bitmap bitmap;
        public final String sessionToken;
        public final long timestamp;

        public Snapshot(Bitmap bitmap, String sessionToken, long timestamp) {
            this.bitmap = bitmap;
            this.sessionToken = sessionToken;
            this.timestamp = timestamp;
        }
    }

    public final EventQueue eventQueue;
    public final Options options;
    public final Session session;
    public final ActivityCallbacks activityCallbacks;
    public final Callback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean paused = false;
    public volatile boolean stopped = false;
    public volatile boolean capturing = false;
    public long lastCapture = 0;
    public int droppedFrames = 0;

    public ScreenshotTask(EventQueue eventQueue, Options options, Session session, ActivityCallbacks activityCallbacks, Callback callback) {
        this.eventQueue = eventQueue;
        this.options = options;
        this.session = session;
        this.activityCallbacks = activityCallbacks;
        this.callback = callback;
    }

    public static synchronized void markSecureId(Integer id) {
        secureIds.add(id);
    }

    public static synchronized void markSecure(View view) {
        secureViews.put(view, Boolean.TRUE);
    }

    /**
     * The last frame the session holds, for a crash report; null without one.
     */
    public static Snapshot createSnapshot(Session session) {
        final RecordingSession recording = session.getSession();
        final Bitmap bitmap = recording == null ? null : recording.captureScreen();
        return bitmap == null ? null : new Snapshot(bitmap, recording.getSessionId(), System.currentTimeMillis());
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        stopped = true;
        cancel();
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        if (paused || stopped || capturing || now - lastCapture < options.getScreenshotInterval()) {
            return;
        }
        lastCapture = now;
        capturing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    capture();
                } finally {
                    capturing = false;
                }
            }
        });
    }

    private void capture() {
        if (stopped) {
            return;
        }
        final Stopwatch stopwatch = Stopwatch.start();
        final Bitmap frame = draw(activityCallbacks.getCurrentActivity());
        if (frame == null) {
            if (droppedFrames++ == 0) {
                callback.onCapture();
            }
            return;
        }
        if (droppedFrames > 0) {
            callback.onError(droppedFrames);
            droppedFrames = 0;
        }
        final RecordingSession recording = session.getSession();
        recording.setScreenshot(frame);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, options.getJpegQuality(), jpeg);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("sessionToken", recording.getSessionId());
        params.put("time", String.valueOf((System.currentTimeMillis() - session.getStartTime()) / 1000F));
        if (recording.getApiClient() != null) {
            recording.getApiClient().sendImage(params, jpeg.toByteArray(), new ResponseCallback());
        }
        final long taken = stopwatch.elapsedMillis();
        if (taken > MAX_CAPTURE_MILLIS) {
            callback.onAbort(taken);
        }
    }

    private Bitmap draw(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        final View root = activity.getWindow().getDecorView();
        final float scale = options.getVideoScale();
        final int width = (int) (root.getWidth() * scale);
        final int height = (int) (root.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        root.draw(canvas);
        final Paint black = new Paint();
        black.setColor(Color.BLACK);
        final int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        synchronized (ScreenshotTask.class) {
            for (Integer id : secureIds) {
                mask(canvas, root.findViewById(id), rootLocation, black);
            }
            for (View view : secureViews.keySet()) {
                if (view.getRootView() == root) {
                    mask(canvas, view, rootLocation, black);
                }
            }
        }
        return bitmap;
    }

    private static void mask(Canvas canvas, View view, int[] rootLocation, Paint paint) {
        if (view == null || !view.isShown()) {
            return;
        }
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int left = location[0] - rootLocation[0];
        final int top = location[1] - rootLocation[1];
        canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), paint);
    }
}
