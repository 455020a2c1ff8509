/*
 * Routes buttons-bar clicks for an input dialog. The positive button runs submit, which may leave
 * the dialog open, and the negative button dismisses it. Any other button type goes to
 * Casts.unexpected.
 */
package com.jalnetor.yura.controls.input;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class InputDialogButtonsListener implements OnBarButtonClickListener {
	final InputDialog dialog;

	InputDialogButtonsListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onBarButtonClick(View v, ButtonType buttonKind) {
		if (buttonKind == ButtonType.positive) {
			dialog.submit();
		} else if (buttonKind == ButtonType.negative) {
			dialog.dismiss();
		} else {
			Casts.unexpected(buttonKind);
		}
	}
}
