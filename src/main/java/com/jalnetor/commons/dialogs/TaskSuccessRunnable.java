/*
 * Success step of runWithProgress: it dismisses the progress dialog, shows a short notice, then
 * runs the caller's success callback.
 */
package com.jalnetor.commons.dialogs;

import android.app.ProgressDialog;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.Toaster;

class TaskSuccessRunnable implements Runnable {
	final TaskRunnable parent;
	private final ProgressDialog dialog;
	private final Runnable onSuccess;

	TaskSuccessRunnable(TaskRunnable parent, ProgressDialog dialog, Runnable onSuccess) {
		this.parent = parent;
		this.dialog = dialog;
		this.onSuccess = onSuccess;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toaster.show(CommonUtils.identity("Done."));
		// Runs after the dialog is closed and the notice is shown.
		onSuccess.run();
	}
}
