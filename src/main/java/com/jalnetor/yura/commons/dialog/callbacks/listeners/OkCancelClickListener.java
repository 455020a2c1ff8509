/*
 * Dialog button listener that maps the positive button to onOk and the negative button to
 * onCancel, and ignores neutral and other buttons.
 */
package com.jalnetor.yura.commons.dialog.callbacks.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnetor.yura.commons.dialog.callbacks.OkCancelCallback;

public class OkCancelClickListener implements DialogInterface.OnClickListener {
	private OkCancelCallback listener;

	/**
	 * The listener must be non-null by the time a positive or negative button is clicked.
	 */
	public OkCancelClickListener(OkCancelCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (i == AlertDialog.BUTTON_POSITIVE) {
			listener.onOk();
		} else if (i == AlertDialog.BUTTON_NEGATIVE) {
			listener.onCancel();
		}
	}
}
