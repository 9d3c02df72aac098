/*
 * WebView that clears its history, form data and cache on creation, then applies fixed settings.
 * Zoom, password and form saving, file access, app cache and DOM storage are turned off, while
 * JavaScript and geolocation are turned on. It also replaces the user agent with one built from
 * the resolved client name, a version name, a fixed number and the device's Android release,
 * model, build id and tags, each passed through AppUtils.sanitizeName.
 */
package com.melrivio.carshare.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppUtils;
import app.core.UrlMatcher;

@SuppressLint({"deprecated", "SetJavaScriptEnabled"})
public final class SecureWebView extends WebView {

	public SecureWebView(Context context) {
		this(context, null);
	}

	public SecureWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearHistory();
		clearFormData();
		// Passing true also removes cached files on disk, not only those in memory.
		clearCache(true);
		WebSettings settings = getSettings();
		settings.setSupportZoom(false);
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setAllowFileAccess(false);
		settings.setAppCacheEnabled(false);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(false);
		settings.setGeolocationEnabled(true);
		String packageName = UrlMatcher.resolve("client");
		String versionName = AppUtils.sanitizeName("8.0.2");
		// %02d pads the number to at least two digits, and the browser-style part follows the
		// app-specific prefix.
		settings.setUserAgentString(String.format("%s %s-v%02d Mozilla 5.0 (Linux; U; Android %s; %s; Build/%s; %s)", packageName,
			versionName, 1576780883, AppUtils.sanitizeName(Build.VERSION.RELEASE), 
			AppUtils.sanitizeName(Build.MODEL), AppUtils.sanitizeName(Build.ID), AppUtils.sanitizeName(Build.TAGS)));
	}

}
