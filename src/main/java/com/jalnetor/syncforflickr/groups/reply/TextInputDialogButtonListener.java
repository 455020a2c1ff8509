/*
 * Forwards every bar button click, by type, to TextInputDialog.onButtonClicked, which handles
 * cancel and submit.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.view.View;

import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarListener;

class TextInputDialogButtonListener implements ButtonsBarListener {
	final TextInputDialog dialog;

	TextInputDialogButtonListener(TextInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onBarButtonClick(View v, ButtonType type) {
		dialog.onButtonClicked(type);
	}
}
