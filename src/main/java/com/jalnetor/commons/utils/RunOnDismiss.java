/*
 * Adapts a Runnable to a dialog dismiss listener, so the Runnable runs each time the dialog it is
 * attached to is dismissed.
 */
package com.jalnetor.commons.utils;

import android.content.DialogInterface;

class RunOnDismiss implements DialogInterface.OnDismissListener {
	private final Runnable runnable;

	RunOnDismiss(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		runnable.run();
	}
}
