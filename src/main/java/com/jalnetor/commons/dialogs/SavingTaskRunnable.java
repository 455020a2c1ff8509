/*
 * Body of the saving run. It executes the work with the shared cancel flag and the dialog's
 * progress listener. It then posts, through the host's ui method, a success runnable, or an error
 * runnable when anything in the try throws.
 */
package com.jalnetor.commons.dialogs;

import com.jalnetor.activity.ActivityHost;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.flags.ManualBreakFlag;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

class SavingTaskRunnable implements Runnable {
	private final TaskWork work;
	private final ManualBreakFlag task;
	private final OnProgressListener listener;
	private final ActivityHost activity;
	private final ProgressDialogBase dialog;
	private final Runnable onSuccess;
	private final ErrorCallback onError;

	SavingTaskRunnable(TaskWork work, ManualBreakFlag task, OnProgressListener listener, ActivityHost activity, ProgressDialogBase dialog,
			Runnable onSuccess, ErrorCallback onError) {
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
			// Reached only when execute returns normally, so work that stops on cancel without
			// throwing still ends in the success path.
			activity.ui(new SavingSuccessRunnable(this, dialog, onSuccess));
		} catch (Exception e) {
			// Any Exception, including one thrown while posting success, is tracked first and then
			// reported through onError.
			Track.it(e);
			activity.ui(new SavingErrorRunnable(this, dialog, onError, e));
		}
	}
}
