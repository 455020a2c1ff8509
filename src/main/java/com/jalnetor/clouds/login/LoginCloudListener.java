package com.jalnetor.clouds.login;

import com.jalnetor.clouds.listener.AuthCallback;
import com.jalnetor.clouds.data.CloudAccount;

class LoginCloudListener implements AuthCallback {

	final LoginCloud cloud;

	LoginCloudListener(LoginCloud cloud) {
		this.cloud = cloud;
	}

	@Override
	public void onAuthorized(CloudAccount root) {
		cloud.onResult(root);
	}

	@Override
	public void onError(Exception e) {
		cloud.onError(e);
	}

	@Override
	public void onStart() {
		cloud.reset();
	}
}
