package com.jalnetor.clouds.login;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.listener.ErrorListener;
import com.jalnetor.clouds.data.CloudAccount;

class DeliverResultRunnable implements Runnable {

	final LoginCloud cloud;
	private final CloudService cloud2;
	private final CloudAccount root;
	private final ErrorListener callback;

	DeliverResultRunnable(LoginCloud cloud, CloudService cloud2, CloudAccount root, ErrorListener callback) {
		this.cloud = cloud;
		this.cloud2 = cloud2;
		this.root = root;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Наполняем облако данными аутентификации
		cloud2.setAuthorized(root);

		// Передаем данные и уходим.
		callback.onSuccess(root);
	}
}
