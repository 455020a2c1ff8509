package com.jalnetor.yura.controls.buttonsbar;

import android.view.View;

public interface OnBarButtonClickListener {
	void onBarButtonClick(View v, ButtonType type);
}
