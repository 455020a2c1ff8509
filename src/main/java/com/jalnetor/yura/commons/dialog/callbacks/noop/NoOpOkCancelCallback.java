/*
 * OkCancelCallback that ignores both confirmation and cancellation, for dialogs that need no
 * reaction.
 */
package com.jalnetor.yura.commons.dialog.callbacks.noop;

import com.jalnetor.yura.commons.dialog.callbacks.OkCancelCallback;

public class NoOpOkCancelCallback implements OkCancelCallback {
	@Override
	public void onOk() {

	}

	@Override
	public void onCancel() {

	}
}
