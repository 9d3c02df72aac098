/*
 * Buffers recorded events in memory and moves them to the server in batches of up to 64, from a
 * background SenderThread. When events cannot be sent, it spills them to numbered files in
 * storageDir. Callers set the storage directory, client, options and token provider; start() then
 * lists the stored files oldest first and launches the thread. Each loop turn either writes a
 * batch to disk or sends the oldest stored file, and otherwise sends the next in-memory batch; the
 * sending flag blocks new turns until a callback's onFinish clears it. On an upload failure the
 * batch is stored or the file re-queued, and retryDelayMs, which is also the loop's sleep, doubles
 * up to 15000 ms.
 */
package com.lanviza.upload;

import com.lanviza.Event;
import com.lanviza.RecordingSession;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.ApiClient;
import com.lanviza.net.NetworkState;
import com.lanviza.options.Options;
import com.lanviza.util.FileNamePrefixFilter;
import com.lanviza.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue {

    /**
     * Largest number of events drained into one payload. It is also the count at which a batch
     * goes out without a flush request.
     */
    public static final int BATCH_SIZE = 64;

    public static final int MAX_TOTAL_EVENTS = 10000;

    /**
     * enqueue drops any event that arrives once this many are buffered in memory.
     */
    public static final int MAX_QUEUE_SIZE = 4096;

    public static final String EVENTS_KEY = "events";

    /**
     * Payload key that holds the client's base URL. When a stored file carries it,
     * sendPersistentFile passes it on through sendGzippedWithType.
     */
    public static final String COLLECTOR_KEY = "collector";
    public static final int INITIAL_RETRY_DELAY_MS = 1000;
    /**
     * From 1000 ms each failure doubles the delay: 1000, 2000, 4000, 8000, then min(16000, 15000)
     * gives 15000 from then on.
     */
    public static final int MAX_RETRY_DELAY_MS = 15000;
    public ApiClient httpClient;
    /**
     * In-memory buffer in arrival order; every add and remove is done under lock.
     */
    public Vector events = new Vector();
    public final Object lock = new Object();
    public String storageDir;
    /**
     * Absolute paths of stored payload files, oldest first. Sends take from index 0, and a failed
     * file send goes back to index 0.
     */
    public List persistedFiles = new Vector();
    /**
     * Highest sequence seen on disk or used so far. saveToDisk increments it first, so new names
     * continue after the loaded ones.
     */
    public int fileSequence = 0;
    /**
     * True from the start of an HTTP send until that callback's onFinish, or until a send error
     * clears it. While it is set, the loop starts no new work.
     */
    public boolean sending = false;
    public boolean enabled = false;
    public SenderThread uploader;
    public int retryDelayMs = INITIAL_RETRY_DELAY_MS;
    public Options settings;
    public boolean busy = false;
    /**
     * Set by stop(); from then on the loop writes batches to disk instead of sending them.
     */
    public boolean stopped = false;

    public int pendingRetries = 0;

    public Comparator<File> fileAgeComparator = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            long time1 = f1.lastModified();
            long time2 = f2.lastModified();
            return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
        }
    };

    public RecordingSession tokenProvider;

    /**
     * Needs start() to have created uploader, since this dereferences it. Without a token provider
     * nothing is renamed.
     */
    private void updateUploaderToken() {
        if (tokenProvider != null)
            uploader.renameAnonymousFiles(tokenProvider.getSessionId());
    }

    @Override
    public String toString() {
        String s = "EventQueue " + super.toString() + "\n";
        synchronized (lock) {
            Iterator i = events.iterator();
            while (i.hasNext()) {
                Event e = (Event) i.next();
                s += e.toString() + "\n";
            }
            s += " (size = " + events.size() + ")";
        }
        return s;
    }

    /**
     * The last dot-separated part of each path is taken as its sequence, and the maximum becomes
     * fileSequence. For example, files ending .000003 and .000009 leave 9, so the next write uses
     * 000010. A name whose last part is not a number is still queued but does not move the
     * sequence.
     */
    private void loadPersistedFiles() {
        if (storageDir == null) {
            return;
        }
        FileNamePrefixFilter filter = new FileNamePrefixFilter("lanviza-events");
        File[] files = new File(storageDir).listFiles(filter);
        if (files == null) {
            return;
        }
        // Sort files by age
        files = sortFilesByAge(files);
        synchronized (lock) {
            for (File file : files) {
                String path = file.getAbsolutePath();
                persistedFiles.add(path);
                String[] parts = path.split("\\.");
                try {
                    fileSequence = Math.max(fileSequence, Integer.parseInt(parts[parts.length - 1]));
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Sets the thread's flag so later turns drain batches even below 64 events; it does nothing
     * before start().
     */
    public void requestFlush() {
        if (uploader != null) {
            uploader.requestFlush();
        }
    }

    /**
     * After stop the loop stores in-memory events on disk instead of sending them, and the flush
     * request makes that include a partial batch.
     */
    public void stop() {
        stopped = true;
        requestFlush();
    }

    /**
     * Runs on the caller's thread. setEnabled(true) makes enqueue drop new events, and drainAll
     * then writes every buffered event to disk in batches of up to 64.
     */
    public void flush() {
        setEnabled(true);
        if (uploader != null) {
            uploader.requestFlush();
            uploader.drainAll();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void start() {
        // Stored files are listed before the thread starts, so a token set right after start()
        // renames the anonymous ones among them.
        loadPersistedFiles();
        uploader = new SenderThread();
        uploader.start();
    }

    /**
     * For example, ".../lanviza-events.abc.000007" gives "abc". The token therefore must not
     * contain a dot.
     */
    public static String parseToken(String s) {
        int i = s.lastIndexOf("/lanviza-events.");
        if (i >= 0) {
            int j = s.indexOf('.', i + 16);
            if (j > 0) {
                return s.substring(i + 16, j);
            }
        }
        String msg = "Could not parse token from " + s;
        return null;
    }

    /**
     * Returns the collector URL stored in a payload. It returns null when the payload is not a
     * JSON object or has no such key.
     */
    public static String parseCollector(String s) {
        String collector = null;
        try {
            JSONObject json = new JSONObject(s);
            collector = json.getString(COLLECTOR_KEY);
        } catch (JSONException e) {
            // ignore
        }
        return collector;
    }

    /**
     * Each element must be an Event, and the output keeps the list order.
     */
    public static JSONArray eventsToJson(List events) throws JSONException {
        JSONArray result = new JSONArray();
        Iterator i = events.iterator();
        while (i.hasNext()) {
            Event e = (Event) i.next();
            result.put(e.toJson());
        }
        return result;
    }

    public static JSONArray toJsonArray(List events) throws JSONException {
        return eventsToJson(events);
    }

    /**
     * Both record methods build an attribute map keyed by "type" and hand the event to enqueue, so
     * the same drop rules apply to both.
     */
    public void recordEventType(int eventType) {
        HashMap attributes = new HashMap(1);

        attributes.put("type", eventType);
        enqueue(new Event(16, attributes));
    }

    public void recordEvent(int eventType, String name, Object value) {
        HashMap attributes = new HashMap(2);
        attributes.put("type", eventType);
        attributes.put(name, value);
        enqueue(new Event(16, attributes));
    }

    /**
     * Returns early while enabled is true, which flush and close set, so no event is buffered
     * after those calls.
     */
    public void enqueue(Event event) {
        if (isEnabled()) {
            return;
        }

        synchronized (lock) {
            if (events.size() < MAX_QUEUE_SIZE) {
                events.add(event);
            }
        }
    }

    public class SenderThread extends Thread {

        public boolean stopRequested = false;

        public boolean flushRequested = false;

        public SenderThread() {
            super("lanviza-event-manager");
        }

        public void requestStop() {
            stopRequested = true;
        }

        public void requestFlush() {
            flushRequested = true;
            synchronized (lock) {
                String msg = "Forcing a flush of all " + events.size() + " events that are in memory";
            }
        }

        /**
         * Work happens only when no send is in flight; then the thread sleeps retryDelayMs, so
         * failures slow the loop. The loop exits only once a stop was requested, no flush is
         * pending and the buffer is empty.
         */
        @Override
        public void run() {
            boolean stop = false;
            while (!stop) {
                if (!sending) {
                    boolean mustSend = true;
                    Options options = settings;
                    // When stopped, or when wifi-only is set and wifi is down, the turn writes a
                    // batch to disk instead of using the network.
                    if (stopped || (options != null && options.isDataOnlyWifiEnabled() && !NetworkState.isWifiConnected())) {
                        mustSend = false;
                    }
                    if (!mustSend) {
                        sendBatch();
                    } else {
                        sendNextBatch();
                    }
                }
                sleepMillis(retryDelayMs);

                if (stopRequested && !flushRequested && events.isEmpty()) {
                    stop = true;
                }
            }

        }

        private void sendNextBatch() {
            // While files are waiting on disk, full batches are written to disk as well
            synchronized (lock) {
                if (persistedFiles.size() > 0 && events.size() >= BATCH_SIZE) {
                    try {
                        // create batch and save it to disk
                        List events = drainEvents(BATCH_SIZE);
                        JSONArray jsonArray = toJsonArray(events);
                        JSONObject payload = new JSONObject();
                        if (httpClient != null && httpClient.baseUrl != null)
                        {
                            payload.put(COLLECTOR_KEY, httpClient.baseUrl);
                        }
						payload.put(EVENTS_KEY, jsonArray);
                        String content = payload.toString();
                        // Without a token provider the batch is stored under the anonymous id, and
                        // renameAnonymousFiles can rename it later.
                        String token = tokenProvider != null ? tokenProvider.getSessionId() : RecordingSession.anonymousId;
                        saveToDisk(token, content);
                    } catch (JSONException e) {
                    }
                }
            }

            String file = null;
            if (httpClient != null) {
                synchronized (lock) {
                    if (persistedFiles.size() > 0) {
                        String msg = "There are " + persistedFiles.size() + " files on disk, waiting to be sent";
                        String filename = (String) persistedFiles.get(0);
                        // Only the head is checked. An anonymous head ends the turn, leaving
                        // stored files and in-memory events for later turns, until a rename gives
                        // it a session token.
                        if(filename.contains("anonymous")){
                            return;
                        }
                        persistedFiles.remove(0);
                        file = filename;
                    }
                }
                // A stored file takes the whole turn and the in-memory batch waits, so older data
                // goes out first.
                if (file != null) {
                    busy = true;
                    sendPersistentFile(file);
                    return;
                }
            }
            List batch = null;
            synchronized (lock) {
                // Below 64 events a batch is drained only after a flush request. The request is
                // cleared once the buffer empties.
                if (flushRequested || events.size() >= BATCH_SIZE) {
                    batch = drainEvents(BATCH_SIZE);
                    if (events.isEmpty()) {
                        flushRequested = false;
                    }
                }
            }
            if (batch != null) {
                if (busy) {
                    busy = false;
                }
                sendEvents(batch);
            }
        }

        /**
         * Ignores an empty list. With no token provider the batch is written to disk under the
         * anonymous id; otherwise it is sent gzipped under the session id, and UploadCallback
         * handles the result.
         */
        private void sendEvents(List events) {
            try {
                if (events.size() == 0) {
                    return;
                }
                JSONArray jsonArray = toJsonArray(events);
				JSONObject collector = new JSONObject();
                collector.put(EVENTS_KEY, jsonArray);
				if (EventQueue.this.httpClient != null && EventQueue.this.httpClient.baseUrl != null)
				{
					collector.put(COLLECTOR_KEY, EventQueue.this.httpClient.baseUrl);
				}

                String jsonString = collector.toString();
                if (tokenProvider == null) {

                    String msg = "Session has not been started, saving this batch to disk under token " + RecordingSession.anonymousId;
                    saveToDisk(RecordingSession.anonymousId, jsonString);
                    return;

                } else {

                    sending = true;
                    UploadCallback uploadCallback = new UploadCallback(jsonString);
                    ApiClient sliceClient = httpClient;
                    sliceClient.sendGzipped("20180110-92c49da", tokenProvider.getSessionId(), jsonString, uploadCallback);
                }
            } catch (Exception e) {
                sending = false;
                // A batch that can't be written as JSON would fail again, so only a failed send
                // puts it back.
                if (!(e instanceof JSONException)) {
                    synchronized (lock) {
                        // Put back at index 0 so these events keep their place ahead of newer
                        // ones.
                        EventQueue.this.events.addAll(0, events);
                    }
                }
            }
        }

        private void sleepMillis(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
            }
        }

        /**
         * Reads the stored payload, takes the token from the file name and the collector from the
         * JSON. If reading fails, sending is cleared and the path, already removed from
         * persistedFiles by the caller, is not re-added.
         */
        private void sendPersistentFile(String path) {
            try {
                String payload = FileUtils.readFileAtPath(path);
                String token = parseToken(path);
                String collector = parseCollector(payload);
                sending = true;
                if (collector == null) {
                    httpClient.sendGzipped("20180110-92c49da", token, payload, new PersistentSendCallback(path));
                } else {
                    httpClient.sendGzippedWithType("20180110-92c49da", token, collector, payload, new PersistentSendCallback(path));
                }
            } catch (Exception e) {
                sending = false;
                String msg = "Exception while reading persistent file " + path;
            }
        }

        public void renameAnonymousFiles(String sessionId) {
            String msg = "Update saved file names with new token (" + sessionId + ")";

            synchronized (lock) {
                for (int i = 0; i < persistedFiles.size(); i++) {
                    String fileName = (String) persistedFiles.get(i);
                    // Any path containing "anonymous" matches. Each entry is replaced at the same
                    // index, so queue order is kept.
                    if(fileName.contains("anonymous")) {
                        File item = new File(fileName);
                        String[] res = fileName.split("\\.");
                        // Keeps the sequence suffix and swaps the token. For example,
                        // "lanviza-events.anonymous-5.000004" becomes
                        // "lanviza-events.<sessionId>.000004".
                        String newFileName = item.getParent() + "/lanviza-events." + sessionId + "." + res[res.length - 1];
                        item.renameTo(new File(newFileName));
                        persistedFiles.remove(i);
                        persistedFiles.add(i, newFileName);
                    }
                }
            }

        }

        /**
         * Called from flush on the caller's thread. It keeps looping only while flushRequested
         * stays set until the buffer is empty, because sendBatch drains nothing below 64 events
         * otherwise.
         */
        private void drainAll() {
            while (!events.isEmpty()) {
                sendBatch();
            }
        }

        /**
         * Drains under the same rule as sendNextBatch, but the batch always goes to disk, under
         * the session id or the anonymous id. JSON and write errors are swallowed.
         */
        private void sendBatch() {
            try {
                List batch = null;
                synchronized (lock) {
                    if (flushRequested || events.size() >= BATCH_SIZE) {
                        batch = drainEvents(BATCH_SIZE);
                        if (events.isEmpty()) {
                            flushRequested = false;
                        }
                    }
                }

                if (batch != null) {
                    JSONArray jsonArray = toJsonArray(batch);
                    JSONObject payload = new JSONObject();
					payload.put(EVENTS_KEY, jsonArray);
					if (httpClient != null && httpClient.baseUrl != null)
					{
						payload.put(COLLECTOR_KEY, httpClient.baseUrl);
					}
                    String content = payload.toString();
                    String token = tokenProvider != null ? tokenProvider.getSessionId() : RecordingSession.anonymousId;
                    saveToDisk(token, content);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the exact JSON that was sent, so a failure can store it on disk to be sent later as a
     * stored file.
     */
    public class UploadCallback extends ResponseCallback {

        public String payload;

        public UploadCallback(String payload) {
            this.payload = payload;
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            // Reset the retry delay:
            retryDelayMs = INITIAL_RETRY_DELAY_MS;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sending = false;
        }

        @Override
        public void onFailure(Throwable error, String responseBody) {
            super.onFailure(error, responseBody);

            String token = tokenProvider != null ? tokenProvider.getSessionId() : RecordingSession.anonymousId;
            // The stored file joins persistedFiles, so a later turn of sendNextBatch sends it
            // before newer in-memory events.
            saveToDisk(token, payload);
            // Increase the retry delay exponentially, up to a limit:
            retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS);
        }
    }

    /**
     * Deletes the file only after a success. On failure the path goes back to the head of
     * persistedFiles, so the same file is retried first.
     */
    public class PersistentSendCallback extends ResponseCallback {

        public String filePath;

        private PersistentSendCallback(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            String msg = "Successfully sent " + filePath + " over the wire";
            new File(filePath).delete(); // sent successfully
            // Reset the retry delay:
            retryDelayMs = INITIAL_RETRY_DELAY_MS;
        }

        @Override
        public void onFailure(Throwable error, String responseBody) {
            String msg = "Failed to send " + filePath + " over the wire, adding back to queue";
            super.onFailure(error, responseBody);
            synchronized (lock) {
                persistedFiles.add(0, filePath);
            }

            // Increase the retry delay exponentially, up to a limit:
            retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sending = false;
        }
    }

    /**
     * Removes up to count events from the front and returns fewer, possibly none, when the buffer
     * is shorter. Callers may already hold lock; Java monitors are reentrant, so the nested
     * synchronized is allowed.
     */
    private List drainEvents(int count) {
        List drained = new Vector(count);
        synchronized (lock) {
            while (count > 0 && events.size() > 0) {
                drained.add(events.remove(0));
                count--;
            }
        }
        return drained;
    }

    private void saveToDisk(String token, String string) {
        // With no storage directory the payload is not written and nothing is queued.
        if (storageDir == null) {
            return;
        }
        // The sequence advances even if the write fails. For example, token "abc" and sequence 7
        // give "lanviza-events.abc.000007".
        int sequence;
        synchronized (lock) {
            sequence = ++fileSequence;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(storageDir);
        builder.append('/');
        builder.append("lanviza-events");
        builder.append('.');
        builder.append(token);
        builder.append('.');
        // %06d pads the sequence to six digits; sequences above 999999 just get longer.
        builder.append(String.format("%06d", sequence));
        String filePath = builder.toString();
        try {
            FileUtils.writeFile(filePath, string.getBytes("UTF-8"));
            synchronized (lock) {
                // The path is queued only after the write succeeds, so a failed write leaves no
                // entry.
                persistedFiles.add(filePath);
            }

        } catch (Exception e) {
        }
    }

    private File[] sortFilesByAge(File[] files) {
        try {
            Arrays.sort(files, fileAgeComparator);
        } catch (Exception e) {
            for (File file : files) {
                String msg = "     " + file.getAbsolutePath() + " @ " + file.lastModified();
            }
        }
        return files;
    }

    public void setHttpClient(ApiClient sliceClient) {
        this.httpClient = sliceClient;
    }

    public void setStorageDir(String persistentPath) {
        this.storageDir = persistentPath;
    }

    public void setSessionSettings(Options settings) {
        this.settings = settings;
    }

    /**
     * Also renames stored anonymous files to the new session id, so start() must run before this.
     */
    public void setTokenProvider(RecordingSession tokenProvider) {
        this.tokenProvider = tokenProvider;
        updateUploaderToken();
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stops accepting events, requests a flush so the thread drains what remains, and asks the
     * thread to end. The loop exits only after the buffer is empty and the flush flag is cleared.
     */
    public void close() {
        setEnabled(true);
        requestFlush();
        if (uploader != null) {
            uploader.requestStop();
        }
    }


}
