package com.lanviza;

/**
 * Names the filter a host app can set on captured log lines.
 */
public class LanviZa {

	public interface LogEventFilter {
		boolean accept(String priority, String tag, String message);
	}
}
