package com.jalnetor.clouds.login;

import com.jalnetor.clouds.data.CloudAccount;

class FetchRunnable implements Runnable {

	final LoginDialog dialog;
	private final String token;

	FetchRunnable(LoginDialog dialog, String token) {
		this.dialog = dialog;
		this.token = token;
	}

	@Override
	public void run() {
		try {
			CloudAccount metadata = dialog.fetch(token);
			dialog.loginListener.onResult(metadata);
		} catch (Throwable e) {
			if (e instanceof Exception)
				dialog.loginListener.onError((Exception)e);
			else
				dialog.loginListener.onError(new RuntimeException(e));
		}
	}
}
