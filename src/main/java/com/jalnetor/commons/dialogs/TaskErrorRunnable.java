/*
 * Failure step of runWithProgress: it dismisses the platform progress dialog, then passes the
 * exception to the caller's error callback.
 */
package com.jalnetor.commons.dialogs;

import android.app.ProgressDialog;

class TaskErrorRunnable implements Runnable {
	final TaskRunnable parent;
	private final ProgressDialog dialog;
	private final ErrorCallback onError;
	private final Exception error;

	TaskErrorRunnable(TaskRunnable parent, ProgressDialog dialog, ErrorCallback onError, Exception error) {
		this.parent = parent;
		this.dialog = dialog;
		this.onError = onError;
		this.error = error;
	}

	@Override
	public void run() {
		// The dismiss comes first, so the dialog is gone before onError runs.
		dialog.dismiss();
		onError.onError(error);
	}
}
