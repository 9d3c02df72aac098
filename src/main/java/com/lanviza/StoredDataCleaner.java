package com.lanviza;

import com.lanviza.net.ApiClient;

/**
 * Stored event batches and stack traces are resent by EventQueue and StackTraceStore; no other
 * data is stored, so there is nothing left to clean.
 */
public class StoredDataCleaner {
	public static void clean(String directory, ApiClient apiClient) {
	}
}
