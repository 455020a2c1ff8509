/*
 * Worker body for runWithProgress. It runs the work with the shared cancel flag and listener. It
 * then posts, through the host's ui method, a success runnable, or an error runnable when anything
 * in the try throws.
 */
package com.jalnetor.commons.dialogs;

import android.app.ProgressDialog;

import com.jalnetor.activity.ActivityHost;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.flags.ManualBreakFlag;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

class TaskRunnable implements Runnable {
	private final TaskWork work;
	private final ManualBreakFlag task;
	private final OnProgressListener listener;
	private final ActivityHost activity;
	private final ProgressDialog dialog;
	private final Runnable onSuccess;
	private final ErrorCallback onError;

	TaskRunnable(TaskWork work, ManualBreakFlag task, OnProgressListener listener, ActivityHost activity, ProgressDialog dialog, Runnable onSuccess,
			ErrorCallback onError) {
		this.work = work;
		this.task = task;
		this.listener = listener;
		this.activity = activity;
		this.dialog = dialog;
		this.onSuccess = onSuccess;
		this.onError = onError;
	}

	@Override
	public void run() {
		try {
			work.execute(task, listener);
			// Reached only when execute returns, so work that stops early on cancel without
			// throwing still ends in success.
			activity.ui(new TaskSuccessRunnable(this, dialog, onSuccess));
		} catch (Exception e) {
			// Any Exception, even one thrown while posting success, is tracked before the error
			// runnable is posted.
			Track.it(e);
			activity.ui(new TaskErrorRunnable(this, dialog, onError, e));
		}
	}
}
