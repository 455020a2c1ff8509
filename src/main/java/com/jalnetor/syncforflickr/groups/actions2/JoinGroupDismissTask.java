/*
 * Answers the pending join callback with null, the same value requestJoin sends when no activity
 * is available.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.callbacks.StringCallback;

class JoinGroupDismissTask implements Runnable {
	final JoinGroupController controller;
	private final StringCallback cb;

	JoinGroupDismissTask(JoinGroupController controller, StringCallback cb) {
		this.controller = controller;
		this.cb = cb;
	}

	@Override
	public void run() {
		cb.onResult(null);
	}
}
