package com.jalnetor.clouds.utils.http;

import android.webkit.WebViewClient;

/** Клиент WebView, который записывает в журнал запросы страницы и передаёт их клиенту {@link #wrap}. */
public class RequestWebViewClient extends LoggingWebViewClient {

	public RequestWebViewClient wrap(WebViewClient client) {
		setDelegate(client);
		return this;
	}
}
