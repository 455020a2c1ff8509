package com.jalnetor.clouds.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnetor.clouds.listener.TokenCallback;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

public abstract class LoginWebViewClient extends WebViewClient {

	private TokenCallback callback;
	private String script;

	public LoginWebViewClient(TokenCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Track.me("Protocol", "onPageFinished: %s", url);
		super.onPageFinished(view, url);
		if (!CommonUtils.isNotEmptyString(url))
			return;
		if (callback == null)
			return;
		injectScript(view);
		if (handleUrl(callback, url))
			callback = null;
	}

	private void injectScript(WebView view) {
		if (script == null)
			script = getScript();
		String javascript = "javascript:(function() { " + script + " })()";
		view.loadUrl(javascript);
	}

	protected abstract boolean handleUrl(TokenCallback callback, String url);

	protected abstract String getScript();
}
