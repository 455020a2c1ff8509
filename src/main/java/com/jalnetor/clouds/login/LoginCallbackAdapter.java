package com.jalnetor.clouds.login;

import com.jalnetor.clouds.listener.TokenCallback;
import com.jalnetor.clouds.data.CloudAccount;

class LoginCallbackAdapter implements TokenCallback {

	final LoginDialog dialog;

	LoginCallbackAdapter(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(CloudAccount metadata) {
		if (dialog.activity == null)
			return;
		metadata.username = dialog.email;
		metadata.password = dialog.password;
		dialog.cloudListener.onAuthorized(metadata);
		dialog.release();
	}

	@Override
	public void onError(Exception e) {
		if (dialog.activity == null)
			return;
		dialog.cloudListener.onError(e);
		dialog.release();
	}

	@Override
	public void onCancel() {
		if (dialog.activity == null)
			return;
		dialog.cloudListener.onStart();
		dialog.release();
	}

	@Override
	public void onToken(String token) {
		if (dialog.activity == null)
			return;
		dialog.viewHolder.showLoading();
		dialog.fetchAsync(token);
	}
}
