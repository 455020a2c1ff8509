package com.jalnetor.yura.controls.input;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.controls.buttonsbar.ButtonKind;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class InputDialogButtonsListener implements OnBarButtonClickListener {
	final InputDialog dialog;

	InputDialogButtonsListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onBarButtonClick(View v, ButtonKind buttonKind) {
		if (buttonKind == ButtonKind.positive) {
			dialog.submit();
		} else if (buttonKind == ButtonKind.negative) {
			dialog.dismiss();
		} else {
			Casts.unexpected(buttonKind);
		}
	}
}
