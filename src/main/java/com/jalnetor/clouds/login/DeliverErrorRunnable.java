package com.jalnetor.clouds.login;

import android.app.Activity;

import com.jalnetor.clouds.listener.ErrorListener;

class DeliverErrorRunnable implements Runnable {

	final LoginCloud cloud;
	private final ErrorListener callback;
	private final Exception e;
	private final Activity activity;

	DeliverErrorRunnable(LoginCloud cloud, ErrorListener callback, Exception e, Activity activity) {
		this.cloud = cloud;
		this.callback = callback;
		this.e = e;
		this.activity = activity;
	}

	@Override
	public void run() {
		callback.onError(e, activity);
	}
}
