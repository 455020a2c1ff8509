package com.jalnetor.clouds.login;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final LoginDialog dialog;

	DismissListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.dialog.activity == null)
			return;
		this.dialog.cloudListener.onStart();
		this.dialog.release();
	}
}
