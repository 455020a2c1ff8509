/*
 * Success step of a saving run: it closes the progress dialog, shows a short notice, then runs the
 * caller's success callback.
 */
package com.jalnetor.commons.dialogs;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.Toaster;

class SavingSuccessRunnable implements Runnable {
	final SavingTaskRunnable parent;
	private final ProgressDialogBase dialog;
	private final Runnable onSuccess;

	SavingSuccessRunnable(SavingTaskRunnable parent, ProgressDialogBase dialog, Runnable onSuccess) {
		this.parent = parent;
		this.dialog = dialog;
		this.onSuccess = onSuccess;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toaster.show(CommonUtils.identity("Done."));
		// Runs last, after the dialog is dismissed and the notice is shown.
		onSuccess.run();
	}
}
