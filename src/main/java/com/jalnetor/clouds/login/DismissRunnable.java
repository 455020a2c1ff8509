package com.jalnetor.clouds.login;

class DismissRunnable implements Runnable {

	final LoginDialog dialog;

	DismissRunnable(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
