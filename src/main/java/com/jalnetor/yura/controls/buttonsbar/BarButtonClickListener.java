package com.jalnetor.yura.controls.buttonsbar;

import android.view.View;

class BarButtonClickListener implements View.OnClickListener {
	final ButtonsBarLayout layout;
	final ButtonType type;

	BarButtonClickListener(ButtonsBarLayout layout, ButtonType type) {
		this.layout = layout;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		layout.onButtonClick(v, type);
	}
}
