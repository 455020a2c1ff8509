/*
 * Receives progress reports from running work and forwards each one to its progress dialog through
 * the activity host.
 */
package com.jalnetor.commons.dialogs;

import com.jalnetor.activity.ActivityHost;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

class DialogProgressListener implements OnProgressListener {
	final ProgressDialogBase owner;
	private final ActivityHost activity;

	DialogProgressListener(ProgressDialogBase owner, ActivityHost activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onProgress(final Object ownerLock, long done, long total) {
		// Each report becomes its own runnable holding done and total, which reaches
		// ProgressDialogBase.updateProgress via the host's ui method.
		activity.ui(new UpdateProgressRunnable(this, done, total));
	}
}
