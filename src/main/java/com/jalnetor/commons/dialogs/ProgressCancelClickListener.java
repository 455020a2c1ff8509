/*
 * Handles the Cancel button of a ProgressDialogBase dialog.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

class ProgressCancelClickListener implements DialogInterface.OnClickListener {
	final ProgressDialogBase owner;

	ProgressCancelClickListener(ProgressDialogBase owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel() fires ProgressCancelListener, so the button and other cancels share one path to
		// onCancelled.
		dialog.cancel();
	}
}
