/*
 * Dialog button listener that reports the positive button together with the check box's current
 * state, and the negative button as a cancel. Other buttons are ignored.
 */
package com.jalnetor.yura.commons.dialog.callbacks.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.jalnetor.yura.commons.dialog.callbacks.CheckCallback;

public class CheckBoxClickListener implements DialogInterface.OnClickListener {
	private CheckCallback listener;
	private CheckBox checkBox;

	public CheckBoxClickListener(CheckCallback listener) {
		this.listener = listener;
	}

	/**
	 * Must be set before the positive button is clicked; returns this for chaining.
	 */
	public CheckBoxClickListener withCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
		return this;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (i == AlertDialog.BUTTON_POSITIVE) {
			listener.onConfirm(checkBox.isChecked());
		} else if (i == AlertDialog.BUTTON_NEGATIVE) {
			listener.onCancel();
		}
	}
}
