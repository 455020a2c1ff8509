/*
 * Runs the ActionCallback when CancelableMessageDialog's OK button is pressed, ignoring the button
 * index, so OK and cancel lead to the same action.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;

import com.jalnetor.yura.commons.dialog.callbacks.ActionCallback;

class PositiveClickListener implements
		DialogInterface.OnClickListener {

	final CancelableMessageDialog owner;
	private final ActionCallback callback;

	PositiveClickListener(CancelableMessageDialog owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.execute();
	}
}
