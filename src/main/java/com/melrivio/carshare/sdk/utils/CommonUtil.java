/*
 * Shares two helpers: one disposes any number of RxJava subscriptions in one call, skipping null
 * or already disposed ones, and the other returns a single Joda formatter for API timestamps.
 */
package com.melrivio.carshare.sdk.utils;

import io.reactivex.disposables.Disposable;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CommonUtil {

	/**
	 * The quoted 'T' and 'Z' are written and expected as literal text, so no zone offset is
	 * printed or parsed.
	 */
	public static final DateTimeFormatter dtf = DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss'Z'");

	/**
	 * A null array returns at once, and each element is checked for null and isDisposed first, so
	 * callers can pass fields that were never assigned.
	 */
	public static void dispose(Disposable... disposables) {
		if (disposables == null) {
			return;
		}
		for (Disposable disposable : disposables) {
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose();
			}
		}
	}

	public static DateTimeFormatter getApiDateTimeFormatter() {
		return dtf;
	}
}
