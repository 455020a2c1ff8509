/*
 * Clears the shared ProgressDialogs dialog reference on cancel, then forwards the event to any
 * registered user listener.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogs.progressDialog = null;
		if (ProgressDialogs.userCancelListener == null)
			return;
		ProgressDialogs.userCancelListener.onCancel(dialog);
	}
}
