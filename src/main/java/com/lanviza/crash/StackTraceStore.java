/*
 * Keeps crash reports on disk and uploads them through the given ApiClient. sendCrash builds a
 * JSON report from a throwable, writes it to a prefixed file in the directory and then sends it;
 * sendStoredTraces later lists those files and sends each again with a FileCleaner built from its
 * path. A null directory turns off saving and listing, while sendCrash still sends.
 */
package com.lanviza.crash;

import com.lanviza.net.ApiClient;
import com.lanviza.net.FileCleaner;
import com.lanviza.util.FileNamePrefixFilter;
import com.lanviza.util.FileUtils;
import com.lanviza.util.StackTraces;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTraceStore {

    public final ApiClient uploader;

    public final String directory;

    public StackTraceStore(ApiClient uploader, String directory) {
        this.uploader = uploader;
        this.directory = directory;
    }

    /**
     * Returns null for a null directory, an empty or null listing, or an exception, so callers
     * treat all of these as nothing to send.
     */
    private String[] listStoredTraces() {
        if (directory == null) {
            return null;
        }

        try {
            String[] fileList = new File(directory + "/").list(new FileNamePrefixFilter("lanviza-stacktrace"));
            if (fileList != null && fileList.length > 0) {
                logInfo("Found " + fileList.length + " traces");

                return fileList;
            } else {
                logInfo("No previous stack traces found");
            }
        } catch (Exception e) {
            logError("Can't send old exceptions", e);
        }

        return null;
    }

    public void sendStoredTraces() {

        String[] traces = listStoredTraces();

        if (traces == null) {
            return;
        }

        // Errors are caught per file, so one bad file does not stop the rest.
        for (String trace : traces) {

            try {
                File file = new File(directory + "/" + trace);
                String json = FileUtils.readFile(file);

                logInfo("Read this from file: '" + json + "'");

                JSONObject savedTraceObject = new JSONObject(json);
                if (!savedTraceObject.has("sessionToken")) {
                    logInfo("NO SESSION TOKEN IN " + trace);
                    // Files without a token are skipped and left in place.
                    continue;
                }

                logInfo("Sending crash report with sessionToken " + savedTraceObject.getString("sessionToken"));

                uploader.sendSession(savedTraceObject.getString("data"),
                        savedTraceObject.getString("sessionToken"),
                        new FileCleaner(file.getAbsolutePath()));

            } catch (Exception exc) {
                logError("Could not read stack trace data from " + trace, exc);
            }
        }
    }

    /**
     * The report is written to disk before the upload, so a copy exists even if the send does not
     * finish. A JSONException while building or saving means nothing is sent.
     */
    public void sendCrash(String sessionToken, Throwable throwable) {
        try {
            String stackTrace = StackTraces.stackTraceToString(throwable);

            // The message field is the first line of the formatted trace, not getMessage.
            String firstLine = StackTraces.firstLine(stackTrace);
            JSONObject data = new JSONObject();
            data.put("timestamp", System.currentTimeMillis() / 1000);
            data.put("message", firstLine);
            data.put("stackTrace", stackTrace);

            // save the stack trace to disk so sendStoredTraces() can send it again later
            saveStackTrace(sessionToken, data);

            uploader.sendSession(data.toString(), sessionToken, null);

        } catch (JSONException e) {
            // do nothing
        }
    }

    private void saveStackTrace(String sessionToken, JSONObject data) throws JSONException {
        if (directory == null) {
            return;
        }

        long timestamp = System.currentTimeMillis();

        // Example: token abc at 12345 ms gives lanviza-stacktrace.abc.12345; the prefix is what
        // listStoredTraces filters on, and the millisecond suffix keeps repeat crashes for one
        // token apart.
        File file = new File(directory + "/" + "lanviza-stacktrace" + "." + sessionToken + "." + timestamp);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sessionToken", sessionToken);
        // The report is nested as a JSON object under data, beside the token that sendStoredTraces
        // requires.
        jsonObject.put("data", data);

        FileUtils.writeFile(file, jsonObject.toString().getBytes());
    }

    public static void logInfo(String msg) {
    }

    public static void logError(String msg, Throwable exc) {
    }
}
