package com.jalnetor.clouds.login;

import android.webkit.JavascriptInterface;

import com.jalnetor.clouds.listener.PairCallback;

@SuppressWarnings("UnusedDeclaration")
public class WebCloudJavaScriptHandler {

	private final PairCallback _onGetLoginDataListener;

	public WebCloudJavaScriptHandler(PairCallback onGetLoginDataListener) {
		_onGetLoginDataListener = onGetLoginDataListener;
	}

	@JavascriptInterface
	public void onLogin(String login, String password) {
		if (_onGetLoginDataListener == null)
			return;
		_onGetLoginDataListener.onPair(login, password);
	}
}
