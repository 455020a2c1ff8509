package com.jalnetor.clouds.helpers;

import android.webkit.JavascriptInterface;

import com.jalnetor.clouds.listener.PairCallback;
import com.jalnetor.clouds.listener.StringCallback;

@SuppressWarnings("UnusedDeclaration")
public class JavaScriptHandler {

	private final StringCallback _onGetHtmlCodeListener;
	private final PairCallback _onGetLoginDataListener;

	public JavaScriptHandler(StringCallback onGetHtmlCodeListener, PairCallback onGetLoginDataListener) {
		_onGetHtmlCodeListener = onGetHtmlCodeListener;
		_onGetLoginDataListener = onGetLoginDataListener;
	}

	@JavascriptInterface
	public void showHTML(String html) {
		if (html == null || _onGetHtmlCodeListener == null)
			return;
		_onGetHtmlCodeListener.onResult(html);
	}

	@JavascriptInterface
	public void onLogin(String login, String password) {
		if (_onGetLoginDataListener == null)
			return;
		_onGetLoginDataListener.onPair(login, password);
	}
}
