package com.jalnetor.syncforflickr.groups.reply;

import android.view.View;

import com.jalnetor.yura.controls.buttonsbar.BarButton;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class ConfirmClickListener implements OnBarButtonClickListener {

	final MessageDialog dialog;
	private final OnBarButtonClickListener wrappedListener;

	ConfirmClickListener(MessageDialog dialog, OnBarButtonClickListener wrappedListener) {
		this.dialog = dialog;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onButtonClick(View view, BarButton which) {
		wrappedListener.onButtonClick(view, which);
		dialog.dismiss();
	}
};
