/*
 * Sends any cancel of a ProgressDialogBase dialog, including its Cancel button, to the owner's
 * onCancelled hook.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final ProgressDialogBase owner;

	ProgressCancelListener(ProgressDialogBase owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.onCancelled();
	}
}
