package com.jalnetor.clouds.login;

import com.jalnetor.clouds.listener.PairCallback;
import com.jalnetor.commons.diagnostic.Track;

class EmailPasswordListener implements PairCallback {

	final LoginDialog dialog;

	EmailPasswordListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPair(String login, String password) {
		Track.me("Protocol", "Catch email: %s", login);
		if (dialog.email != null)
			return;
		dialog.email = login;
		dialog.password = password;
	}
}
