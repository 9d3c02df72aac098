/*
 * Loads project, build and endpoint settings from a JSON config and reconciles them with values
 * kept in SharedPreferences. Cached options are used only when the stored build id matches this
 * config's build. Options or credentials present in the JSON replace the cached ones and are
 * written back. Previous session tokens are stored under a key built from the config session id
 * and removed when read. hasFeature looks a name up in the comma-separated options string.
 */
package com.lanviza;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.net.ApiClient;

import app.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionPreferences {
    public static final String PREFERENCES_NAME = "lanviza.preferences";
    public static final String SESSION_FILE_NAME = "lanviza_session.json";

    public final SharedPreferences prefs;

    public final int projectId;
    public final int buildId;
    public final String serverEndpoint;
    public final String apiKey;

    public String options;
    public int testerId = 0;
    public String secret = "";

    public SessionPreferences(final Context context, final JSONObject json, final String apiKey) throws JSONException {
        // Uses the application context and private mode, so every instance reads and writes the
        // same preferences file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        // A missing project or build key gives -1, and a missing endpoint gives an empty string.
        projectId = json.optInt("project", -1);
        buildId = json.optInt("build", -1);
        serverEndpoint = json.optString("serverEndpoint", "");
        this.apiKey = apiKey;
        // Must come after buildId is assigned, because the cache check compares against it.
        options = loadCachedOptions();

        // Options in the config win over the cache and are saved with the current build id, so the
        // next start of the same build can read them from the cache.
        if (json.has("options")) {
            options = json.getString("options");
            saveOptions(options);
        }

        // Only the tester id falls back to the stored value; the secret is not read back from
        // preferences here.
        testerId = prefs.getInt("testerId", 0);

        if (json.has("credentials")) {
            final JSONObject credentials = json.getJSONObject("credentials");
            // getInt and getString throw JSONException when the credentials object lacks either
            // key, which aborts the constructor.
            testerId = credentials.getInt("testerId");
            secret = credentials.getString("secret");

            saveCredentials(testerId, secret);
        }
    }

    private String loadCachedOptions() {
        final SharedPreferences prefs = getPrefs();
        final int savedBuildId = prefs.getInt("buildId", -1);

        // E.g. options saved for build 7 are ignored when this config says build 8, and a missing
        // stored id (-1) also yields null.
        if (savedBuildId == -1 || savedBuildId != buildId) {
            // cached options only apply to the build they were saved for
            return null;
        }

        return prefs.getString("options", null);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public void saveCredentials(int testerId, String generatedSecret) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("testerId", testerId);
        editor.putString("secret", generatedSecret);
        // commit() writes synchronously; its success flag is not checked.
        editor.commit();
    }

    public boolean hasFeature(String featureName) {
        // Each comma-separated entry must match exactly and case-sensitively, with no trimming;
        // e.g. "a, b" does not contain "b" because the second entry is " b".
        final String[] options = getOptions() != null ? getOptions().split(",") : null;
        if (options != null) {
            for (final String option : options) {
                if (option.equals(featureName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public int getBuildId() {
        return buildId;
    }

    public int getTesterId() {
        return testerId;
    }

    public String getSecret() {
        return secret;
    }

    public String getServerEndpoint() {
        return serverEndpoint;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getSavedBuildId() {
        return getPrefs().getInt("buildId", -1);
    }

    public void sendSessionEnd(final String sessionToken) {
        // Creates its own ApiClient from the api key and sends the token with the current time in
        // milliseconds as the end time.
        final ApiClient apiClient = new ApiClient(apiKey);
        RequestParams requestParams = new RequestParams();
        requestParams.put("sessionToken", sessionToken);
        requestParams.put("endTime", String.valueOf(System.currentTimeMillis()));
        apiClient.sendAck(requestParams, new ResponseCallback());
    }

    /**
     * The key is "previousSessionToken" alone, or with the config session id appended by
     * Logger.concat, matching savePreviousSessionToken. The result is null if nothing was stored,
     * and the entry is removed either way, so a second call returns null.
     */
    public String consumePreviousSessionToken(String configSessionId) {
        String previousSessionKey = "previousSessionToken";
        if (configSessionId != null) {
            previousSessionKey = Logger.concat(previousSessionKey, configSessionId);
        }

        String sessionToken = getPrefs().getString(previousSessionKey, null);
        // consume
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(previousSessionKey);
        editor.commit();

        return sessionToken;
    }

    public void savePreviousSessionToken(String sessionToken, String configSessionId) {
        String previousSessionKey = configSessionId != null ?
                Logger.concat("previousSessionToken", configSessionId) : "previousSessionToken";
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(previousSessionKey, sessionToken);
        editor.commit();
    }

    public void saveBuildId(int buildId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("buildId", buildId);
        editor.commit();
    }

    public void saveOptions(String options) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("options", options);
        // Storing the current build id with the options is what lets loadCachedOptions accept them
        // later, and only for this same build.
        editor.putInt("buildId", buildId);
        editor.commit();
    }

    public String getOptions() {
        return options;
    }
}
