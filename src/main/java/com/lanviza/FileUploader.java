/*
 * Checks each file and turns it into an UploadTask that runs on a serial executor. Tasks created
 * before the session has an id wait in pendingUploads until requestFlush() hands them to the
 * executor. uploadedNames holds every accepted name, so uniqueName can add a numeric suffix to
 * duplicates and upload() can enforce the five-file cap. Each task sends the file through the
 * session's ApiClient and blocks until the callback's onFinish releases it; on an "ok" response it
 * enqueues an event carrying the returned url. start() switches the uploader to offline mode and
 * discards queued tasks, and close() shuts the executor down.
 */
package com.lanviza;

import com.lanviza.session.Session;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.ApiClient;
import com.lanviza.upload.EventQueue;
import com.lanviza.util.SerialExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.core.Logger;

import org.json.JSONObject;

/**
 * Uploads files attached to a session, queuing them until a session token is available.
 */
public class FileUploader {
    /**
     * Holds tasks created while the session had no id; they run only when requestFlush() is
     * called.
     */
    public final ArrayList pendingUploads;

    public final Session session;
    public final EventQueue eventQueue;
    public final SerialExecutor executor;
    /**
     * Holds the cleaned, de-duplicated names accepted so far; its size doubles as the per-session
     * upload count.
     */
    public final HashSet uploadedNames;
    /**
     * Set by start(); once true, upload() rejects every file before any other check.
     */
    public boolean offline;

    public FileUploader(final Session session, final EventQueue eventQueue) {
        pendingUploads = new ArrayList();
        this.session = session;
        this.eventQueue = eventQueue;
        offline = false;
        executor = new SerialExecutor(1);
        uploadedNames = new HashSet();
    }

    public void upload(final File file) {
        if (null == file) {
            return;
        }
        if (offline) {
            Logger.builder("Operating in offline mode. ").append(file.getName()).append(" will not be uploaded").toString();
            return;
        }
        if (!file.exists()) {
            Logger.builder("Will not upload file ").append(file.getName()).append(": file does not exist.").toString();
            return;
        }
        // Size is measured in mebibytes; e.g. a 20971520-byte file gives 20.0 and is rejected,
        // while exactly 15.0 passes because the test is strictly greater.
        final double mb = file.length() / (1024.0 * 1024.0);
        if (mb > 15) {
            Logger.builder("Will not upload file ").append(file.getName()).append(": file exceeds maximum size of 15MB").toString();
            return;
        }
        // Names are added only in uniqueName, after this check, so the sixth file is refused even
        // if earlier uploads are still queued or failed.
        if (uploadedNames.size() == 5) {
            Logger.builder("Will not upload file ").append(file.getName()).append(": There is a maximum of 5 files that can be uploaded per session.").toString();
            return;
        }

        // The name is reserved here, before the session check, so parked tasks already count
        // toward the five-file limit.
        final String name = uniqueName(file);
        Runnable runnable = new UploadTask(name, file, session, eventQueue);
        // With no session id yet the task is parked, and it runs only after requestFlush().
        if (null == session.getSession().getSessionId()) {
            // session token is not available yet, queue action
            pendingUploads.add(runnable);
        } else {
            executor.execute(runnable);
        }
    }

    public void start() {
        offline = true;
        pendingUploads.clear();
    }

    public void close() {
        executor.shutdown();
    }

    /**
     * Submits every parked task in insertion order, then empties the list so a second call does
     * not submit them again.
     */
    public void requestFlush() {
        for (Object runnable : this.pendingUploads) {
            executor.execute((Runnable) runnable);
        }
        pendingUploads.clear();
    }

    public static class UploadTask implements Runnable {
        public final Session session;
        public final EventQueue eventQueue;
        public final String fileName;
        public final File file;
        /**
         * Incremented once on each failure path: a "fail" status, an exception while reading the
         * response, a transport failure, or an exception in run().
         */
        public int attempts;

        public UploadTask(String fileName, File file, Session session, EventQueue eventQueue) {
            this.fileName = fileName;
            this.file = file;
            this.session = session;
            this.eventQueue = eventQueue;
            this.attempts = 0;
        }

        @Override
        public void run() {
            // Builds a request holding the file, its unique name and the current session id, then
            // waits on the latch, so the worker thread stays busy until the request completes.
            try {
                final ApiClient client = session.getSession().getApiClient();
                String message = "Uploading file " + file.getAbsolutePath() + " with name " + fileName;
                RequestParams params = new RequestParams();
                params.putFile("file", file);
                params.put("name", fileName);
                params.put("sessionToken", session.getSession().getSessionId());
                final CountDownLatch latch = new CountDownLatch(1);
                client.sendFile(params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject o = new JSONObject(response);
                            // org.json's getString throws when a key is absent, so a response
                            // without a status ends in the catch below and counts as a failure.
                            String status = o.getString("status");
                            if (null != status && status.equals("fail")) {
                                String reason = o.getString("message");
                                String message = "Failed to upload file " + fileName + " because " + reason;
                                incrementAttempts();
                            }
                            if (null != status && status.equals("ok")) {
                                // An "ok" response must also carry a url; without one getString
                                // throws, and the catch logs a failed meta event.
                                String url = o.getString("url");
                                // emit a file uploaded event
                                HashMap eventParams = new HashMap(4);
                                eventParams.put("type", 23);
                                eventParams.put("name", fileName);
                                eventParams.put("url", url);
                                // The size is stored as a decimal string of bytes, read from the
                                // file when the response arrives.
                                eventParams.put("size", String.valueOf(file.length()));

                                Event event = new Event(16, eventParams);
                                eventQueue.enqueue(event);
                            }
                        } catch (Exception ex) {
                            Logger.builder("Failed to upload meta event with url for file ").append(fileName).toString();
                            incrementAttempts();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        Logger.builder("Failed to upload file ").append(fileName).toString();
                        incrementAttempts();
                    }

                    @Override
                    public void onFinish() {
                        // run() waits on this latch, so the client must call onFinish after both
                        // success and failure for the worker thread to move on.
                        latch.countDown();
                    }
                });

                latch.await();
            } catch (Exception ex) {
                Logger.builder("Failed to upload file ").append(fileName).toString();
                incrementAttempts();
            }
        }

        private void incrementAttempts() {
            ++attempts;
        }
    }

    /**
     * Returns the extension including its dot when the last dot comes after the last slash or
     * backslash; e.g. "dir/a.tar.gz" gives ".gz", while "dir.v1/readme" gives "" because its dot
     * lies before the slash.
     */
    public static String getCollector(String name) {
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'))) {
            return name.substring(dotIndex);
        }
        return "";
    }

    /**
     * Returns the text before that same dot, e.g. "a.tar.gz" gives "a.tar"; with no qualifying dot
     * it returns "", so callers use the full name when the extension is empty.
     */
    public static String getToken(String name) {
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'))) {
            return name.substring(0, dotIndex);
        }
        return "";
    }

    /**
     * Cleans the name and, if it is taken, tries base-0.ext, base-1.ext and so on; e.g. with
     * "log.txt" and "log-0.txt" already used it yields "log-1.txt".
     */
    private String uniqueName(final File f) {
        String part = setStorageDir(f.getName());
        if (uploadedNames.contains(part)) {
            final String extension = getCollector(part);
            final String baseName = extension.isEmpty() ? part : getToken(part);
            for (int i = 0; i < 100000; i++) {
                part = String.format(Locale.US, "%s-%d%s", baseName, i, extension);
                if (!uploadedNames.contains(part)) {
                    break;
                }
            }
        }
        // The chosen name is recorded before any upload happens.
        uploadedNames.add(part);
        return part;
    }

    /**
     * Strips the characters \ / : * ? " < > | from the base name only and leaves the extension as
     * it is; e.g. "a:b?.txt" becomes "ab.txt".
     */
    public static String setStorageDir(String name) {
        String extension = getCollector(name);
        String baseName = extension.isEmpty() ? name : getToken(name);
        baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "");
        return String.format(Locale.US, "%s%s", baseName, extension);
    }
}
