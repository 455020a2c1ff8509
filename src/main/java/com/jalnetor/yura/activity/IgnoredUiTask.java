/*
 * Second runnable that postToCurrentActivity hands to ui(). Running it only logs the wrapped
 * runnable under the StackTrace tag; it never runs it.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.commons.entity.DiagnosticTags;

class IgnoredUiTask implements Runnable {
	private final Runnable runnable;

	IgnoredUiTask (Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run () {
		DiagnosticTags.logDev("StackTrace", "Ignore UI: %s", runnable);
	}
}
