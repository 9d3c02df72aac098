package com.lanviza;

import com.lanviza.session.ReportingHook;

import java.util.ArrayList;
import java.util.List;

/**
 * Hooks reset at the start of every session.
 */
public class PendingActions {
	public final List<ReportingHook> hooks = new ArrayList<ReportingHook>();

	public void add(ReportingHook hook) {
		hooks.add(hook);
	}

	public void runAll() {
		for (ReportingHook hook : hooks) {
			hook.reset();
		}
	}
}
