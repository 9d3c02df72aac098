/*
 * Uploads event files left in the app's files directory, one at a time, on a dedicated handler
 * thread. The constructor lists the files whose names start with the events prefix into
 * pendingFiles, oldest first. uploadTask then takes the head file and routes it by the token
 * embedded in its name. For an anonymous token it first posts an offline session start, whose
 * reply renames that token's files to the server token. For any other token it resumes a session
 * to learn an endpoint, caches it in endpoints, and then sends the gzipped file. Each success
 * callback posts uploadTask again, so the queue drains as a chain; a failed send does not post it,
 * and failed resume or session-start calls set failed.
 */
package com.lanviza.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanviza.Constants;
import com.lanviza.SessionPreferences;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.ApiClient;
import com.lanviza.net.NetworkState;
import com.lanviza.session.Session;
import com.lanviza.util.FileNamePrefixFilter;
import com.lanviza.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUploader {

    /**
     * Created in the constructor only when the files directory exists. Every task and callback
     * posts onto this handler, so uploads run one after another on its thread.
     */
    public Handler handler;
    public File persistentDir;
    /**
     * Files still to upload, head first. Tasks and callbacks add and remove under lock, and a file
     * that must wait for a resume or session start goes back in at index 0.
     */
    public Vector pendingFiles = new Vector();
    public JSONObject sessionJson;
    public Session session;
    /**
     * Byte total of the files found at load time. deleteAnonymousFiles subtracts what it removes,
     * while sentBytes grows separately as uploads succeed.
     */
    public long pendingBytes = 0;
    public long sentBytes = 0;
    public final Object lock = new Object();
    /**
     * Set by a failed resume, a failed session start or an unreadable file; nothing in this class
     * resets it.
     */
    public boolean failed = false;

    /**
     * Maps a session token to the endpoint address returned by its resume call, so later files
     * with the same token skip the resume.
     */
    public HashMap endpoints = new HashMap();

    /**
     * Reads device info from the session once, for later anonymous session starts. When
     * getFilesDir returns null the constructor returns early, leaving the queue empty and creating
     * no handler thread.
     */
    public BackgroundUploader(Context context, Session session) {
        this.sessionJson = session.getDeviceInfo();
        this.session = session;
        persistentDir = context.getFilesDir();
        String msg = "BackgroundUploader: persistentPath=" + persistentDir;
        if (persistentDir == null) {
            return;
        }
        loadPendingFiles();
        HandlerThread handlerThread = new HandlerThread("lanviza-background-uploader", 1);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void loadPendingFiles() {
        FileNamePrefixFilter filter = new FileNamePrefixFilter("lanviza-events");
        // listFiles returns null when the directory cannot be read; the queue then stays as it
        // was.
        File[] files = persistentDir.listFiles(filter);
        if (files == null) {
            return;
        }
        // Sort files by age
        files = sortFilesByAge(files);
        pendingFiles = new Vector();
        long total = 0;
        for (File file : files) {
            String msg = "Found file: " + file + ": " + file.length() + " bytes";
            // Each listed file is queued and its length added, so pendingBytes starts as the sum;
            // for example, files of 300 and 700 bytes give 1000.
            total += file.length();
            pendingFiles.add(file);
        }
        String msg = "Total of " + total + " bytes are waiting to be sent";
        sentBytes = 0;
        this.pendingBytes = total;
    }


    public long getPendingBytes() {
        return pendingBytes;
    }

    public void scheduleUpload() {
        // The first run waits 2000 ms. Later runs are chained from UploadCallback.onSuccess, from
        // the resume and start callbacks, and after a file that could not be read.
        handler.postDelayed(uploadTask, 2000);
    }

    public boolean isQueueEmpty() {
        return pendingFiles.size() == 0;
    }

    public boolean isFailed() {
        return failed;
    }

    public int getPendingFileCount() {
        return pendingFiles.size();
    }

    /**
     * Takes the head file under lock and processes it outside the lock. An empty queue just ends
     * the chain, because nothing posts the task again.
     */
    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            File file = null;

            synchronized (lock) {
                if (pendingFiles.size()>0) {
                    file = (File) pendingFiles.remove(0);
                }
            }

            if (file!=null) {
                String msg = "Uploading file " + file.getAbsolutePath();
                processFile(file);
            }
        }
    };

    public class UploadCallback extends ResponseCallback {
        public File file;

        public UploadCallback(File file) {
            this.file = file;
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            // The length is read before the delete, because File.length reports 0 once the file is
            // gone.
            sentBytes+= file.length();
            file.delete();

            // Send the next file
            handler.postDelayed(uploadTask, 1);
        }

        @Override
        public void onFailure(Throwable error, String responseBody) {
            super.onFailure(error, responseBody);
            // The file stays on disk but is already out of the queue, and nothing posts
            // uploadTask, so no further upload starts from this callback.
            String msg = "Could not send " + file.getAbsolutePath() + " to server endpoint";
        }
    }

    /**
     * Reads the whole file into memory only when an endpoint is already cached for the token.
     * Otherwise it starts only the resume call, and ResumeCallback leads back here through the
     * cached branch.
     */
    private void resumeAndSend(File file) throws IOException {

        String token = getTokenFromFile(file);
        if (endpoints.containsKey(token)) {

            String endpointAddress = (String) endpoints.get(token);
            String message = FileUtils.readFile(file);
            new ApiClient(endpointAddress).sendGzipped("20180110-92c49da", token, message, new UploadCallback(file));

        } else {

            String msg = "Resuming session for token " + token;
            // resume the session for this token first; the file is queued again once the endpoint is known
            RequestParams params = new RequestParams();
            params.put("sessionToken", token);
            SessionPreferences prefs = session.getPreferences();

            new ApiClient(prefs.getServerEndpoint()).resumeSession(params, new ResumeCallback(token, file));

        }

    }

    public class ResumeCallback extends ResponseCallback {

        public File file;
        public String token;

        public ResumeCallback(String token, File file) {
            this.file = file;
            this.token = token;
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);


            String msg = "Resumed session with token " + token + " => " + response;
            try {
                // The reply must be JSON with an endpointAddress string. Bad JSON or a missing key
                // falls into the catch, which sets failed without re-queueing the file.
                JSONObject resumeJson = new JSONObject(response);
                String endpointAddress = resumeJson.getString("endpointAddress");
                endpoints.put(token,endpointAddress);
                synchronized (lock) {
                    // Put back at index 0 so this file is the very next one taken, ahead of older
                    // queued files.
                    pendingFiles.add(0,file);
                }
                handler.post(uploadTask);

            } catch (Exception e) {
                failed = true;
            }
        }

        @Override
        public void onFailure(Throwable error, String responseBody) {
            super.onFailure(error, responseBody);
            // this file cannot be resumed now; the uploader is marked as failed
            failed = true;
        }


    }

    /**
     * Routes by token prefix. Any throwable, including an IOException from reading or a null token
     * from a name that cannot be parsed, sets failed and posts uploadTask, so the next file is
     * still tried.
     */
    private void processFile(File file) {

        try {
            String token = getTokenFromFile(file);

            if (token.startsWith("anonymous-")) {

                sendAnonymousFile(file);

            } else {
                resumeAndSend(file);
            }

        } catch (Throwable t) {
            String msg = "Exception while reading " + file.getAbsolutePath();
            failed = true;
            handler.post(uploadTask);
        }

    }

    public long getSentBytes() {
        return sentBytes;
    }

    private void sendAnonymousFile(File file) {
        String token = getTokenFromFile(file);
        // substring(10) drops the ten-character "anonymous-" prefix and leaves the start time; for
        // example, token "anonymous-1500" gives "1500". A value that is not a number makes
        // Long.valueOf throw into processFile's catch.
        String startTimeStr = token.substring(10);

        String msg = "Found an anonymous disk event file to be uploaded: " + token + ", with start time " + startTimeStr;

        // The duration runs from the start time to the last modification of the newest queued file
        // for this token.
        long duration = computeDuration(Long.valueOf(startTimeStr), file, token);

        SessionPreferences prefs = session.getPreferences();
        String sdkToken = session.getAppToken();

        // send session start (offline mode)
        RequestParams params = new RequestParams();
        params.put(Constants.PARAM_SDK_TOKEN, sdkToken);
        params.put(Constants.PARAM_START_TIME, startTimeStr);
        params.put("duration", String.valueOf(duration));
        params.put(Constants.PARAM_SESSION_DATA, sessionJson.toString());
        params.put(Constants.PARAM_SESSION_TYPE, String.valueOf(2));
        params.put("isOffline", "1");
        params.put("wifi", NetworkState.isWifiConnected() ? "on" : "off");
        params.put(Constants.PARAM_SDK_VERSION, "20180110-92c49da");

        synchronized (lock) {
            // The file goes back at the head before the request. The rename in associateToken then
            // covers it, and the next uploadTask sees the server token and takes the resume path.
            pendingFiles.add(0,file);
        }

        new ApiClient(prefs.getServerEndpoint()).sendWithDefaultTimeout(params, new SessionStartCallback(token));
    }


    public class SessionStartCallback extends ResponseCallback {
        public String token;

        public SessionStartCallback(String token) {
            this.token = token;
        }

        /**
         * Renames the queued event files of the anonymous token to the server token.
         */
        private void associateToken(String newToken) {
            String msg = "Associating anonymous token " + token + " with server token " + newToken;

            synchronized (lock) {
                String prefix = "lanviza-events." + token + ".";
                for (int i = 0; i < pendingFiles.size(); i++) {
                    File file = (File) pendingFiles.elementAt(i);
                    if (!file.getName().startsWith(prefix)) {
                        continue;
                    }

                    // Keeps the sequence after the prefix and swaps in the new token; for example,
                    // "lanviza-events.anonymous-1500.000003" becomes
                    // "lanviza-events.<newToken>.000003". The entry is replaced at the same index,
                    // so queue order is kept.
                    String newFileName = file.getParent() + "/lanviza-events." + newToken + "." + file.getName().substring(prefix.length());
                    file.renameTo(new File(newFileName));

                    pendingFiles.remove(i);
                    pendingFiles.add(i, new File(newFileName));
                }
            }
        }

        /**
         * Deletes every queued file whose name contains "anonymous", both from disk and from the
         * queue. Removal goes through the iterator, so removing during the walk is allowed.
         */
        private void deleteAnonymousFiles() {
            int countRemoved = 0;
            int totalSize = 0;
            synchronized (lock) {
                Iterator ti = pendingFiles.iterator();
                while (ti.hasNext()) {
                    File file = (File) ti.next();
                    String fileName = file.getName();
                    if (fileName.contains("anonymous")) {
                        totalSize += file.length();
                        countRemoved++;
                        file.delete();
                        ti.remove();
                    }
                }
            }
            String msg = countRemoved + " files was deleted (total size : " + totalSize + ")";
            // Only pendingBytes is reduced; sentBytes is untouched because these files were never
            // sent.
            pendingBytes -= totalSize;

        }

        @Override
        public void onSuccess(String responseBody) {
            super.onSuccess(responseBody);

            try {
                JSONObject json = new JSONObject(responseBody);
                String status = json.getString("status");
                // An "ok" status carries the server session token, after which the files are
                // renamed and uploadTask continues. A "fail" status with code 101 first deletes
                // all anonymous files. Any other status, or a missing key, only sets failed.
                if (status != null && status.equals("ok")) {

                    String sessionToken = json.getString("sessionToken");
                    associateToken(sessionToken);

                    // Send next batches:
                    handler.post(uploadTask);

                } else if (status != null && status.equals("fail")) {
                    int errorCode = json.getInt("code");

                    if (errorCode == 101) {
                        deleteAnonymousFiles();
                    }

                    failed = true;
                } else {
                    failed = true;
                }
            } catch (JSONException json) {
                String msg = "Background uploader could not parse json" + json;
                failed = true;
            }
        }

        @Override
        public void onFailure(Throwable t, String responseBody) {
            super.onFailure(t, responseBody);

            failed = true;
        }
    }


    /**
     * A lastModified of 0, as for a missing file, yields a duration of 0. For example, a start of
     * 1000 and a last modification of 61000 give 60000.
     */
    private long computeDuration(long sessionStart, File defaultFile, String token) {
        File latest = findFileByToken(token);
        if (latest == null) {
            latest = defaultFile;
        }

        long last = latest.lastModified();
        return last>0 ? last-sessionStart:0;
    }

    /**
     * Scans from the tail, so after the age sort it returns the newest queued file for the token.
     */
    private File findFileByToken(String token) {
        for (int i = pendingFiles.size() - 1; i >= 0; i--) {
            if (getTokenFromFile((File) pendingFiles.get(i)).equals(token)) {
                return (File) pendingFiles.get(i);
            }
        }
        return null;
    }

    /**
     * 16 is the length of "/lanviza-events.". For example, ".../lanviza-events.abc.000003"
     * gives "abc". Paths without that segment or a following dot give null.
     */
    private String getTokenFromFile(File file) {
        String s = file.getAbsolutePath();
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
     * Sorts in place, oldest first; if sorting throws, the files keep their listing order.
     */
    private File[] sortFilesByAge(File[] files) {
        try {
            Arrays.sort(files, ageComparator);
        } catch (Exception e) {
            for (File file : files) {
                String msg = "     " + file.getAbsolutePath() + " @ " + file.lastModified();
            }
        }
        return files;
    }

    /**
     * Compares explicitly instead of subtracting, so no long difference has to be squeezed into an
     * int.
     */
    public Comparator<File> ageComparator = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            long lhsTime = lhs.lastModified();
            long rhsTime = rhs.lastModified();
            return lhsTime < rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
        }
    };




}
