/*
 * Runs the ActionCallback when the dialog is cancelled, for example by the back key, so
 * CancelableMessageDialog treats cancel the same way as its OK button.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;

import com.jalnetor.yura.commons.dialog.callbacks.ActionCallback;

class CancelClickListener implements
		DialogInterface.OnCancelListener {

	final CancelableMessageDialog owner;
	private final ActionCallback callback;

	CancelClickListener(CancelableMessageDialog owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		callback.execute();
	}
}
