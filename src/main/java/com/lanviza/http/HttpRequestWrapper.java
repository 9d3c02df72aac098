package com.lanviza.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

/**
 * One asynchronous POST on its own thread. The answer goes to the callback on the caller's looper
 * when the caller has one, else on the request thread.
 */
public class HttpRequestWrapper {
    public int timeoutMillis = 10 * 1000;

    public interface Body {
        void writeTo(OutputStream out) throws IOException;
    }

    public void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void send(String url, final RequestParams params, ResponseCallback callback) {
        post(url, params, callback);
    }

    public void post(String url, final RequestParams params, ResponseCallback callback) {
        execute(url, params.getContentType(), new Body() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                params.writeTo(out);
            }
        }, callback);
    }

    public void postEntity(Context context, String url, final HttpEntity entity, String contentType, ResponseCallback callback) {
        execute(url, contentType, new Body() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                entity.writeTo(out);
            }
        }, callback);
    }

    private void execute(final String url, final String contentType, final Body body, final ResponseCallback callback) {
        final Looper looper = Looper.myLooper();
        final Handler handler = looper != null ? new Handler(looper) : null;
        new Thread("lanviza-http") {
            @Override
            public void run() {
                String response = null;
                Throwable error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection)new URL(url).openConnection();
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    final OutputStream out = connection.getOutputStream();
                    try {
                        body.writeTo(out);
                    } finally {
                        out.close();
                    }
                    final int code = connection.getResponseCode();
                    final InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    response = in == null ? "" : read(in);
                    if (code >= 300) {
                        error = new IOException("HTTP " + code);
                    }
                } catch (Throwable t) {
                    error = t;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String content = response;
                final Throwable failure = error;
                final Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, content, failure);
                    }
                };
                if (handler != null) {
                    handler.post(deliver);
                } else {
                    deliver.run();
                }
            }
        }.start();
    }

    private static void deliver(ResponseCallback callback, String content, Throwable failure) {
        if (callback == null) {
            return;
        }
        if (failure == null) {
            callback.onSuccess(content);
            callback.onResponse(content);
        } else {
            callback.onFailure(failure, content);
            callback.onError(failure, content);
        }
        callback.onFinish();
        if (failure == null) {
            callback.onFinished(content);
        }
        callback.onReady();
    }

    private static String read(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
