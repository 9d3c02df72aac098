package com.lanviza;

public interface SessionStateListener {
	void onSessionStarted(String sessionUrl);
}
