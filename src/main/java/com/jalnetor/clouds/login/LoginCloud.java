package com.jalnetor.clouds.login;

import android.app.Activity;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.helpers.ResultCloudBase;
import com.jalnetor.clouds.listener.AuthCallback;
import com.jalnetor.clouds.listener.ErrorListener;
import com.jalnetor.clouds.model.AccountCredentials;
import com.jalnetor.clouds.data.CloudAccount;

public abstract class LoginCloud extends ResultCloudBase {

	private final AuthCallback listener;
	private AccountCredentials request;

	public LoginCloud(String tag) {
		super(tag);
		listener = new LoginCloudListener(this);
	}

	@Override
	public CloudAccount login(AccountCredentials request) throws CloudException {
		super.login(request);
		this.request = request;
		createDialog(request.activity, listener).show();
		return null; // Метаданные будут возвращены асинхронно.
	}

	protected abstract LoginDialog createDialog(Activity activity, AuthCallback listener);

	@Override
	public boolean usesExternalLogin() {
		return true;
	}

	@Override
	protected String getUrl() {
		return null;
	}

	protected void onResult(CloudAccount metadata) {
		ErrorListener callback = request.errorListener;
		CloudService cloudService = request.cloudService;
		runOnUi(new DeliverResultRunnable(this, cloudService, metadata, callback), true);
	}

	protected void onError(Exception e) {
		ErrorListener callback = request.errorListener;
		Activity activity = request.activity;
		runOnUi(new DeliverErrorRunnable(this, callback, e, activity), true);
	}

	protected void reset() {
		request = null;
	}

	protected void runOnUi(Runnable runnable, boolean reset) {
		try {
			if (request.activity.isFinishing())
				return;
			request.activity.runOnUiThread(runnable);
		} finally {
			if (reset)
				request = null;
		}
	}
}
