/*
 * Passes the login results of a cloud service on to the file browser's LoginCallback: success goes
 * to onResult and errors go to onError, with the same activity.
 */
package com.jalnetor.filebrowser.cloud;

import android.content.Context;

import com.jalnetor.clouds.listener.ErrorListener;
import com.jalnetor.filebrowser.login.callback.LoginCallback;

class LoginCallbackBridge implements ErrorListener {

	private final LoginCallback loginCallback;

	LoginCallbackBridge(LoginCallback aCallback) {
		loginCallback = aCallback;
	}

	@Override
	public void onSuccess(Object aAuthResult) {
		loginCallback.onResult(aAuthResult);
	}

	@Override
	public void onError(Exception aError, Context aActivity) {
		loginCallback.onError(aError, aActivity);
	}
}
