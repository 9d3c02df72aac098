/*
 * Posts one crash report as a form-encoded HTTP POST from its own thread, for callers that start
 * it and join it. The endpoint is the injected ApiClient's base URL, or else the preferences
 * endpoint or a built-in address, with the crash-report method appended as a query parameter in
 * both cases. The form carries project, build and tester ids when preferences exist, device data
 * when non-empty, a timestamp, an SDK build tag, and the throwable's message and stack trace; any
 * exception is swallowed.
 */
package com.lanviza.crash;

import com.lanviza.Constants;
import com.lanviza.SessionPreferences;
import com.lanviza.net.ApiClient;
import com.lanviza.util.StackTraces;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Synchronous sending of crash report.
 */
public class CrashReportSender extends Thread {

	public final Thread thread;

	public final Throwable throwable;

	/**
	 * May be null; then the ids are left out and, without an uploader, the built-in endpoint is
	 * used.
	 */
	public final SessionPreferences sessionInfo;

	/**
	 * Sent as its JSON text only when it has at least one key.
	 */
	public final JSONObject deviceData;

	public final ApiClient uploader;


    public CrashReportSender(Thread thread, Throwable throwable, SessionPreferences sessionInfo, JSONObject deviceData) {
        this(thread, throwable, sessionInfo, deviceData, null);
    }

	public CrashReportSender(Thread thread, Throwable throwable, SessionPreferences sessionInfo, JSONObject deviceData, ApiClient uploader) {
		super();

		this.thread = thread;
		this.throwable = throwable;
		this.sessionInfo = sessionInfo;
		this.deviceData = deviceData;
		this.uploader = uploader;
	}
	
	@Override
	public void run()
	{
		try {
            String serverEndpoint;


            // Precedence is uploader base URL, then preference endpoint, then built-in address.
            // Example: no uploader and no preferences gives the built-in address followed by
            // ?method= and the crash-report constant.
            if (uploader == null) {
                serverEndpoint = "https://app.crashreports.example/services/";
                if (sessionInfo != null) {
                    serverEndpoint = sessionInfo.getServerEndpoint();
                }
                serverEndpoint += "?method=" + Constants.CRASH_REPORT_METHOD;
            } else {
                serverEndpoint = uploader.baseUrl + "?method=" + Constants.CRASH_REPORT_METHOD;
            }

			HttpClient httpClient = new DefaultHttpClient();
			
			HttpPost request = new HttpPost(serverEndpoint);

			// Initial capacity only; at most eight pairs are added.
			List<NameValuePair> data = new ArrayList<NameValuePair>(16);
			if (sessionInfo != null) {
				data.add(new BasicNameValuePair("projectId", String.valueOf(sessionInfo.getProjectId())));
				data.add(new BasicNameValuePair("buildId", String.valueOf(sessionInfo.getBuildId())));
				data.add(new BasicNameValuePair("testerId", String.valueOf(sessionInfo.getTesterId())));
			}
			if (deviceData != null && deviceData.length() > 0) {
				data.add(new BasicNameValuePair("deviceData", deviceData.toString() ));
			}
			// Seconds since the epoch, not milliseconds.
			long timestamp = System.currentTimeMillis() / 1000;
			data.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
			data.add(new BasicNameValuePair(Constants.SDK_BUILD_KEY, "20180110-92c49da"));
			data.add(new BasicNameValuePair("message", throwable.getMessage()));
			data.add(new BasicNameValuePair("stackTrace", StackTraces.stackTraceToString(throwable)));
			request.setEntity(new UrlEncodedFormEntity(data));
			try {
				HttpResponse response = httpClient.execute(request);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// Consuming the body releases the connection before shutdown.
					entity.consumeContent();
				}
			} finally {
				// In finally so the client's connections close whether or not execute throws.
				httpClient.getConnectionManager().shutdown();
			}
		} 
		catch (Exception e) {
			// do nothing -- crash handler cannot handle failures to send reports
 		}
		
	}

}
