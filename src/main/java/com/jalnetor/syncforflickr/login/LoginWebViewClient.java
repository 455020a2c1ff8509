/*
 * Watches the auth page for the callback redirect or a connect or SSL handshake failure and hands
 * the outcome to the ServiceContext's callback.
 */
package com.jalnetor.syncforflickr.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.events.ErrorReporter;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.logging.Logger;

class LoginWebViewClient extends WebViewClient {
	private boolean pendingCancel;
	/**
	 * Set to null after the first delivery, which turns off both the callback check and the error
	 * path.
	 */
	private ServiceContext service;

	public LoginWebViewClient(ServiceContext service) {
		this.service = service;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		if (pendingCancel) {
			pendingCancel = false;
			new ErrorReporter(null).send();
		}
		// The callback redirect carries the authorization result
		if (service != null && CoreUtils.startsWithSafe(url, "syncforflickr://callback")) {
			Logger.log("Callback: %s", url);
			service.error = null;
			deliverResult(url);
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Other error codes leave the result pending; these two deliver the description as the
		// error with a null callback URL.
		if ((errorCode == ERROR_CONNECT || errorCode == ERROR_FAILED_SSL_HANDSHAKE) && service != null) {
			service.error = new Exception(description);
			deliverResult(null);
		}
	}

	// The result is delivered only once
	private void deliverResult(String callbackUrl) {
		try {
			service.callbackUrl = callbackUrl;
			service.callback.process(service);
		} finally {
			// Cleared in finally, so even a throwing callback cannot be reached a second time.
			service = null;
		}
	}
}
