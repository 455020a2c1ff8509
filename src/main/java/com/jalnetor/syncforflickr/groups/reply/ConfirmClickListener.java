/*
 * Wraps a button bar listener so that the owning MessageDialog is dismissed after that listener
 * handles a click.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.view.View;

import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class ConfirmClickListener implements OnBarButtonClickListener {

	final MessageDialog dialog;
	private final OnBarButtonClickListener wrappedListener;

	ConfirmClickListener(MessageDialog dialog, OnBarButtonClickListener wrappedListener) {
		this.dialog = dialog;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onBarButtonClick(View view, ButtonType which) {
		// The caller's listener runs first, and the dialog is then dismissed for every button
		// type, whatever the listener did.
		wrappedListener.onBarButtonClick(view, which);
		dialog.dismiss();
	}
};
