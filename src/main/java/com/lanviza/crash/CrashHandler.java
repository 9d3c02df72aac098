/*
 * Installs itself as the process-wide default uncaught-exception handler, uploads a report for the
 * crash, then hands the throwable on to the handler that was the default before install. On a
 * crash, handleUncaught uses a standalone report sender when the session is not active and an
 * event-based sender otherwise, joining the sender thread so the upload ends before the previous
 * handler runs. The static handling flag is shared by every instance, so a second crash while one
 * is being handled skips reporting and goes straight down the chain. sendStoredTraces separately
 * uploads trace files left on disk and deletes each one once its response arrives.
 */
package com.lanviza.crash;

import android.graphics.Bitmap;

import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.ApiClient;
import com.lanviza.screenshots.ScreenshotTask;
import com.lanviza.session.Session;
import com.lanviza.upload.EventQueue;
import com.lanviza.util.FileNamePrefixFilter;
import com.lanviza.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CrashHandler {

    /**
     * Asked to flush after an in-session crash has been sent.
     */
    public final EventQueue recorder;

    /**
     * Source of the activity state, preferences, device info, storage directory and the session's
     * API client used when reporting.
     */
    public final Session session;

    /**
     * May be null; then stored traces go through an ApiClient built from the session's server
     * endpoint, and the sender threads receive null.
     */
    public final ApiClient uploader;

    /**
     * Handler that was the JVM default when install last replaced it; the first crash handled
     * always ends by passing the throwable here.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = null;

    /**
     * The default saved by the install before last, preferred over defaultExceptionHandler for
     * crashes that arrive while one is already being handled.
     */
    public Thread.UncaughtExceptionHandler chainedExceptionHandler = null;

    /**
     * Static, so shared across all instances; set on the first crash and not cleared anywhere in
     * this class, so later crashes bypass reporting.
     */
    public static boolean handling;

    public CrashHandler(EventQueue recorder, Session session) {
        this(recorder, session, null);
    }

    public CrashHandler(EventQueue recorder, Session session, ApiClient uploader) {
        this.recorder = recorder;
        this.session = session;
        this.uploader = uploader;
    }

    /**
     * One object per instance, so install can tell by identity whether this instance's handler is
     * already the default.
     */
    public final Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            handleUncaught(thread, throwable);
        }
    };

    public static boolean isHandling() {
        return handling;
    }

    /**
     * Does nothing while this handler is still the default. If another handler has replaced it,
     * the old saved default moves to chainedExceptionHandler and the current one is saved.
     * Example: default X, install (chained null, default X), Y set elsewhere, install again:
     * chained X, default Y.
     */
    public void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() != exceptionHandler) {
            chainedExceptionHandler = defaultExceptionHandler;
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }
    }

    public void sendStoredTraces(String absoluteStoragePath) {
        try {
            if (absoluteStoragePath != null) {
                // Only names carrying the prefix StackTraceStore uses for its trace files are
                // picked up; a null listing, as for a missing directory, is logged as no traces.
                String[] fileList = new File(absoluteStoragePath + "/").list(new FileNamePrefixFilter("lanviza-stacktrace"));

                if (fileList != null && fileList.length > 0) {

                    logMessage("Found " + fileList.length + " traces");

                    for (String fileName : fileList) {
                        // A failure on one file is caught inside sendStoredTrace and does not stop
                        // the loop.
                        sendStoredTrace(absoluteStoragePath + "/" + fileName);
                    }

                } else {
                    logMessage("No previous stack traces found");
                }
            }
        } catch (Exception e) {
            logError("Can't send old exceptions", e);
        }
    }

    /**
     * The file must hold a JSON object with sessionToken and data; a missing token skips the file,
     * and unreadable content or a missing data field is logged, both leaving the file on disk.
     */
    private void sendStoredTrace(String absoluteFileName) {
        try {
            final File file = new File(absoluteFileName);

            String json = FileUtils.readFile(file);

            logMessage("Read this from file: '" + json + "'");

            JSONObject savedTraceObject = new JSONObject(json);
            if (!savedTraceObject.has("sessionToken")) {
                logMessage("NO SESSION TOKEN!");
                return;
            }

            logMessage("Sending crash report with sessionToken " + savedTraceObject.getString("sessionToken"));

            RequestParams requestParams = new RequestParams();
            requestParams.put("sessionToken", savedTraceObject.getString("sessionToken"));
            requestParams.put("data", savedTraceObject.getString("data"));

            // The file is deleted only once onResponse is called; otherwise it stays for the next
            // sendStoredTraces call.
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        logMessage("Late-crash report sent back successfully, deleting " + file.getAbsolutePath());
                        file.delete();
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            };

            // Without an injected uploader, a fresh ApiClient is made for each file from the
            // endpoint in the session's preferences.
            if (uploader == null) {
                final ApiClient uploader = new ApiClient(session.getPreferences().getServerEndpoint());
                uploader.sendConfig(requestParams, callback);
            } else {
                uploader.sendConfig(requestParams, callback);
            }
        } catch (Exception exc) {
            logError("Could not read stack trace data from " + absoluteFileName, exc);
        }
    }

    /**
     * Order matters: the flag is set before reporting so a crash during reporting is routed down
     * the chain instead of reporting again, and the previous default runs last, after the sender
     * thread has been joined.
     */
    private void handleUncaught(Thread thread, Throwable throwable) {

        if (handling) {
            // Already handling a crash, pass on to the chained handler, or the previous default if none
            Thread.UncaughtExceptionHandler next = chainedExceptionHandler != null ? chainedExceptionHandler : defaultExceptionHandler;
            next.uncaughtException(thread, throwable);
            return;
        }

        handling = true;

        // An inactive session sends a standalone report with device info; an active one sends the
        // crash with the session id and storage directory, then flushes the recorder.
        if (!session.isActive()) {
            sendCrashSynchronously(thread, throwable);
        } else {
            sendCrashWithEvents(thread, throwable);
        }

        defaultExceptionHandler.uncaughtException(thread, throwable);
    }

    /**
     * Sends the session's last frame, as a JPEG, with the crash. A null snapshot sends nothing.
     */
    public void report(ScreenshotTask.Snapshot snapshot) {
        // Both the snapshot and the session's API client must be present, otherwise nothing is
        // compressed or sent.
        if (snapshot == null || session.getSession().getApiClient() == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 80 of 100; the whole frame is buffered in memory before the upload call.
        snapshot.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionToken", snapshot.sessionToken);
        params.put("crash", "1");
        session.getSession().getApiClient().sendImage(params, jpeg.toByteArray(), null);
    }

    private void sendCrashWithEvents(Thread thread, Throwable throwable) {
        try {
            CrashEventSender crashSenderThread = new CrashEventSender(thread, throwable, session.getSession().getSessionId(), session.getPreferences(), session.getStorageDir(), uploader);
            crashSenderThread.start();
            // Joining blocks the crashing thread until the sender thread finishes, so the report
            // goes out before the previous default handler is called.
            crashSenderThread.join();
            // Skipped if the join is interrupted, since the exception jumps past this line.
            recorder.requestFlush();
        } catch (InterruptedException ie) {
        }
    }

    private void sendCrashSynchronously(Thread thread, Throwable throwable) {
        // Catching Throwable keeps any failure in building, starting or joining the sender from
        // stopping handleUncaught before it chains to the previous handler.
        try {
            CrashReportSender crashSenderThread = new CrashReportSender(thread, throwable, session.getPreferences(), session.getDeviceInfo(), uploader);
            crashSenderThread.start();
            crashSenderThread.join();
        } catch (Throwable t) {
        }
    }

    public static void logMessage(String msg) {
    }

    public static void logError(String msg, Throwable exc) {
    }
}
