package com.jalnetor.commons.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/** Shows the progress the dialog already has once it is on screen. */
class ShowListener implements DialogInterface.OnShowListener {
	private final ProgressDialog dialog;

	ShowListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface d) {
		dialog.setProgress(dialog.getProgress());
	}
}
