/*
 * Sends requests to one base URL, using a new HttpRequestWrapper for every call. Most send methods
 * put their server method in the query string via buildUrl and pass form params to sendRequest.
 * sendAck instead puts the method into the params and posts to the bare base URL. Raw bodies go
 * out through postEntity: gzipped data as JSON with build and session token in the URL, and images
 * as JPEG with the map entries appended to the query. If compressing or posting the gzipped data
 * throws, the same data is resent uncompressed as form params.
 */
package com.lanviza.net;

import android.net.Uri;

import com.lanviza.Constants;
import com.lanviza.http.HttpRequestWrapper;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class ApiClient {
  public static final int RETRY_COUNT = 2;

  public static final String BUILD_KEY = "build";
  public static final String SESSION_TOKEN_KEY = "sessionToken";
  public static final String DATA_KEY = "data";

  public static final int CODE_101 = 101;
  public static final int CODE_122 = 122;
  public static final int CODE_100 = 100;
  public static final int CODE_107 = 107;
  public static final int CODE_119 = 119;

  public final String baseUrl;

  public ApiClient(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Adds the method to the caller's params object itself, so those params still carry it
   * afterwards, and posts to baseUrl with no query string.
   */
  private void sendWithMethod(String method, RequestParams params, ResponseCallback responseCallback) {
    params.put("method", method);
    HttpRequestWrapper httpRequestWrapper = new HttpRequestWrapper();

    httpRequestWrapper.post(baseUrl, params, responseCallback);
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void sendConfig(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.CONFIG_METHOD, params, responseCallback);
  }

  public void sendCrashReport(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.CRASH_REPORT_METHOD, params, responseCallback);
  }

  public void sendSessionLog(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.SESSION_LOG_METHOD, params, responseCallback);
  }

  public void sendFile(RequestParams params, ResponseCallback responseCallback) {
    new StringBuilder("Sending file to:  ").append(baseUrl).toString();
    sendRequest(Constants.FILE_METHOD, params, responseCallback);
  }

  public void sendEvents(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.EVENTS_METHOD, params, responseCallback);
  }

  public void sendFeedback(RequestParams params, ResponseCallback responseCallback) {
    new StringBuilder("Sending feedback to:  ").append(baseUrl).toString();
    sendRequest(Constants.FEEDBACK_METHOD, params, responseCallback);
  }

  public void sendAnonymousFeedback(RequestParams params, ResponseCallback responseCallback) {
    new StringBuilder("Sending anonymous feedback to:  ").append(baseUrl).toString();
    sendRequest(Constants.ANONYMOUS_FEEDBACK_METHOD, params, responseCallback);
  }

  public void sendVideo(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.VIDEO_METHOD, params, responseCallback);
  }

  public void sendMetrics(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.METRICS_METHOD, params, responseCallback);
  }

  public void sendLogs(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.LOGS_METHOD, params, responseCallback);
  }

  public void sendScreenshot(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.SCREENSHOT_METHOD, params, responseCallback);
  }

  /**
   * Sends the request to the base url with the method as a parameter.
   */
  public void sendAck(RequestParams params, ResponseCallback responseCallback) {
    sendWithMethod(Constants.ACK_METHOD, params, responseCallback);
  }

  public String buildUrl(String method) {
    return new StringBuilder()
      .append(baseUrl)
      .append("?method=")
      .append(method)
      .toString();
  }

  private String buildUrlWithToken(String build, String sessionToken, String method) {
    return buildUrlFull(this.baseUrl, method, build, sessionToken);
  }

  public static String buildUrlFull(String baseUrl, String method, String build, String sessionToken) {
    StringBuilder sb = new StringBuilder();
    sb.append(baseUrl)
      .append("?method=")
      .append(method)
      .append("&")
      .append(BUILD_KEY)
      .append("=")
      .append(build)
      .append("&")
      .append(SESSION_TOKEN_KEY)
      .append("=")
      .append(sessionToken);
    return sb.toString();
  }

  public void resumeSession(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.RESUME_SESSION_METHOD, params, responseCallback);
  }

  public void sendRegister(RequestParams params, ResponseCallback responseCallback) {
    sendRequest(Constants.REGISTER_METHOD, params, responseCallback);
  }

  public void sendRequest(String method, RequestParams params, ResponseCallback responseCallback) {
    sendRequestWithTimeout(method, params, responseCallback, null);
  }

  /**
   * A null timeout skips setTimeout and leaves the wrapper's own setting in place; sendRequest
   * always passes null.
   */
  public void sendRequestWithTimeout(String method, RequestParams params, ResponseCallback responseCallback, Integer timeoutMillis) {

    String url = buildUrl(method);
    HttpRequestWrapper httpRequestWrapper = new HttpRequestWrapper();

    if (timeoutMillis != null) {
      httpRequestWrapper.setTimeout(timeoutMillis);
    }

    httpRequestWrapper.send(url, params, responseCallback);
  }

  private void sendJsonEntity(String url, HttpEntity entity, ResponseCallback responseCallback) {
    HttpRequestWrapper httpRequestWrapper = new HttpRequestWrapper();
    // The first postEntity argument is null, and every body sent here is labelled
    // application/json, including the gzip-compressed bytes from sendGzippedBody.
    httpRequestWrapper.postEntity(null, url, entity, "application/json", responseCallback);
  }

  /**
   * Sends the request with a timeout of 30 seconds.
   */
  public void sendWithDefaultTimeout(RequestParams params, ResponseCallback responseCallback) {
    // 30 * 1000 = 30000 milliseconds.
    Integer timeoutMillis = 30 * 1000;
    sendRequestWithTimeout(Constants.TIMEOUT_REQUEST_METHOD, params, responseCallback, timeoutMillis);
  }

  /**
   * Sends the data gzip-compressed.
   */
  public void sendGzipped(final String build, final String sessionToken, final String data, final ResponseCallback responseCallback) {
    // Builds the data URL against this client's baseUrl, with build and token in the query.
    final String url = buildUrlWithToken(build, sessionToken, Constants.DATA_METHOD);
    sendGzippedBody(build, sessionToken, data, responseCallback, url);
  }

  /**
   * The baseUrl parameter shadows the field, so this variant builds the data URL against the
   * caller's URL rather than this client's.
   */
  public void sendGzippedWithType(final String build, final String sessionToken, String baseUrl, final String data, final ResponseCallback responseCallback) {
    String url = buildUrlFull(baseUrl, Constants.DATA_METHOD, build, sessionToken);
    sendGzippedBody(build, sessionToken, data, responseCallback, url);
  }

  private void sendGzippedBody(final String build, final String sessionToken, final String data, final ResponseCallback responseCallback, String url) {
    // Any Throwable in this block, whether from UTF-8 encoding, compression or the posting call,
    // switches to the fallback below.
    try {

      byte[] json = data.getBytes("UTF-8");
      byte[] compressed = gzip(json);
      ByteArrayEntity arrayEntity = new ByteArrayEntity(compressed);
      sendJsonEntity(url, arrayEntity, responseCallback);

    } catch (Throwable ignored) {
      // The fallback resends the uncompressed data as form params to the same URL, so build and
      // sessionToken appear both in the query string and in the params.
      RequestParams params = new RequestParams();
      params.put(BUILD_KEY, build);
      params.put(SESSION_TOKEN_KEY, sessionToken);
      params.put(DATA_KEY, data);

      new HttpRequestWrapper().send(url, params, responseCallback);
    }
  }

  private byte[] gzip(byte[] content) throws IOException {
    // The input length only sets the initial buffer size; the output stream grows as needed.
    ByteArrayOutputStream os = new ByteArrayOutputStream(content.length);
    GZIPOutputStream gzip = new GZIPOutputStream(os);
    gzip.write(content);
    // The gzip stream must be closed before toByteArray so the remaining deflate output and the
    // gzip trailer are written; reading earlier would yield a truncated stream.
    gzip.close();
    byte[] compressed = os.toByteArray();
    os.close();
    return compressed;
  }

  /**
   * Sends through sendConfig, so the session data goes to the config method rather than the
   * session log method.
   */
  public void sendSession(String data, String sessionToken, ResponseCallback responseCallback) {
    RequestParams params = new RequestParams();
    params.put(SESSION_TOKEN_KEY, sessionToken);
    params.put(DATA_KEY, data);
    sendConfig(params, responseCallback);
  }

  public void sendImage(Map<String, String> params, byte[] data, ResponseCallback responseCallback) {
    ByteArrayEntity arrayEntity = new ByteArrayEntity(data);
    // Starts from the session log URL and appends each map entry as a query parameter; Uri.Builder
    // encodes keys and values, which buildUrl does not do.
    String url = buildUrl(Constants.SESSION_LOG_METHOD);
    Uri.Builder builder = Uri.parse(url).buildUpon();
    for (String key : params.keySet()) {
      String value = params.get(key);
      builder.appendQueryParameter(key, value);
    }
    url = builder.toString();

    HttpRequestWrapper httpRequestWrapper = new HttpRequestWrapper();
    httpRequestWrapper.postEntity(null, url, arrayEntity, "image/jpeg", responseCallback);
  }

}
