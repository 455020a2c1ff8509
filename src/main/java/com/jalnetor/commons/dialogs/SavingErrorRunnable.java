/*
 * Failure step of a saving run: it closes the progress dialog, then hands the exception to the
 * caller's error callback.
 */
package com.jalnetor.commons.dialogs;

class SavingErrorRunnable implements Runnable {
	final SavingTaskRunnable parent;
	private final ProgressDialogBase dialog;
	private final ErrorCallback onError;
	private final Exception error;

	SavingErrorRunnable(SavingTaskRunnable parent, ProgressDialogBase dialog, ErrorCallback onError, Exception error) {
		this.parent = parent;
		this.dialog = dialog;
		this.onError = onError;
		this.error = error;
	}

	@Override
	public void run() {
		// The dialog is dismissed first, so it is already closed when onError runs.
		dialog.dismiss();
		onError.onError(error);
	}
}
