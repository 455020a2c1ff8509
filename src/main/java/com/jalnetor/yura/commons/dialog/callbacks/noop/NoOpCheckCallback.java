/*
 * CheckCallback whose methods do nothing, for callers that need no reaction to confirm or cancel.
 */
package com.jalnetor.yura.commons.dialog.callbacks.noop;

import com.jalnetor.yura.commons.dialog.callbacks.CheckCallback;

public class NoOpCheckCallback implements CheckCallback {
	@Override
	public void onConfirm(boolean checked) {

	}

	@Override
	public void onCancel() {

	}
}
