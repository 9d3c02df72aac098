package com.lanviza.http;

/**
 * Answers to one request; every method does nothing unless overridden. HttpRequestWrapper calls
 * onSuccess and onResponse, or onFailure and onError, then onFinish, onFinished (after a success
 * only) and onReady.
 */
public class ResponseCallback {
    public void onResponse(String response) {
    }

    public void onError(Throwable error, String response) {
    }

    public void onReady() {
    }

    public void onSuccess(String response) {
    }

    public void onFailure(Throwable error, String response) {
    }

    public void onFinish() {
    }

    public void onFinished(String response) {
    }
}
