/*
 * Forwards buttons bar clicks to the ButtonsBarFragment hooks by button type: positive goes to
 * onPositiveButtonClick, negative to onNegativeButtonClick, and any other type to
 * Casts.unexpected. Only the type decides, and the clicked view is not used.
 */
package com.jalnetor.syncforflickr.commons.fragments.buttonsbar;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class ButtonsBarClickListener implements OnBarButtonClickListener {
	final ButtonsBarFragment fragment;

	ButtonsBarClickListener(ButtonsBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBarButtonClick(View widget, ButtonType buttonType) {
		if (buttonType == ButtonType.positive) {
			fragment.onPositiveButtonClick();
		} else if (buttonType == ButtonType.negative) {
			fragment.onNegativeButtonClick();
		} else {
			Casts.unexpected(buttonType);
		}

	}
}
