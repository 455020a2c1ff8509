/*
 * A WebViewClient that logs most callbacks through HttpRequests.log and forwards each one to a
 * delegate, or to the base WebViewClient behaviour when no delegate is set. shouldInterceptRequest
 * and shouldOverrideKeyEvent forward first, so the log shows their result; the other callbacks log
 * their inputs before forwarding. setDelegate returns this, so it can be chained with
 * construction. Logging follows the HttpRequests switches at each callback.
 */
package com.jalnetor.clouds.utils.http;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoggingWebViewClient extends WebViewClient {
	/**
	 * Null means base WebViewClient behaviour. It can be replaced at any time, and the next
	 * callback goes to the new value.
	 */
	private WebViewClient delegate;

	public LoggingWebViewClient setDelegate(WebViewClient delegate) {
		this.delegate = delegate;
		return this;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		log("doUpdateVisitedHistory: %s. isReload: %b", url, isReload);
		if (delegate == null)
			super.doUpdateVisitedHistory(view, url, isReload);
		else
			delegate.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		log("onFormResubmission. dontResend: %s. resend: %b", dontResend, resend);
		if (delegate == null)
			super.onFormResubmission(view, dontResend, resend);
		else
			delegate.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		log("onLoadResource: %s", url);
		if (delegate == null)
			super.onLoadResource(view, url);
		else
			delegate.onLoadResource(view, url);
	}

	/**
	 * The handler is passed on unchanged, so the delegate or the base class decides whether to
	 * supply credentials or cancel.
	 */
	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		log("onReceivedHttpAuthRequest: %s. host: %s. realm: %s", handler, host, realm);
		if (delegate == null)
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		else
			delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		log("onReceivedLoginRequest: %s. Account: %s. Args: %s", realm, account, args);
		if (delegate == null)
			super.onReceivedLoginRequest(view, realm, account, args);
		else
			delegate.onReceivedLoginRequest(view, realm, account, args);
	}

	/**
	 * The handler is forwarded as is, which leaves the choice to proceed or cancel with the
	 * delegate, or with the base class when none is set.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		log("onReceivedSslError: %s", error);
		if (delegate == null)
			super.onReceivedSslError(view, handler, error);
		else
			delegate.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		log("onScaleChanged. oldScale: %s. newScale: %s", oldScale, newScale);
		if (delegate == null)
			super.onScaleChanged(view, oldScale, newScale);
		else
			delegate.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public void onTooManyRedirects(WebView view, Message dontResend, Message resend) {
		if (delegate == null)
			super.onTooManyRedirects(view, dontResend, resend);
		else
			delegate.onTooManyRedirects(view, dontResend, resend);
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		log("onUnhandledKeyEvent: %s", event);
		if (delegate == null)
			super.onUnhandledKeyEvent(view, event);
		else
			delegate.onUnhandledKeyEvent(view, event);
	}

	/**
	 * The response is logged rather than the URL, so a null entry means neither the delegate nor
	 * the base class supplied a response.
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse response;
		if (delegate == null)
			response = super.shouldInterceptRequest(view, url);
		else
			response = delegate.shouldInterceptRequest(view, url);
		log("shouldInterceptRequest: %s", response);
		return response;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		boolean result;
		if (delegate == null)
			result = super.shouldOverrideKeyEvent(view, event);
		else
			result = delegate.shouldOverrideKeyEvent(view, event);
		log("shouldOverrideKeyEvent: %s. Event: %s", result, event);
		return result;
	}

	/**
	 * Logs before forwarding because the URL is known up front. The returned true or false from
	 * the delegate or base class decides whether the WebView loads it.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		log("shouldOverrideUrlLoading: %s", url);
		return delegate == null ? super.shouldOverrideUrlLoading(view, url) : delegate.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		log("onPageFinished: %s", url);
		if (delegate == null)
			super.onPageFinished(view, url);
		else
			delegate.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		log("onPageStarted: %s. Favicon: %s", url, favicon);
		if (delegate == null)
			super.onPageStarted(view, url, favicon);
		else
			delegate.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		log("onReceivedError: %s. Description: %s. FailingUrl: %s", errorCode, description, failingUrl);
		if (delegate == null)
			super.onReceivedError(view, errorCode, description, failingUrl);
		else
			delegate.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * All logging goes through HttpRequests, so it shares that class's enabled flag and logTag.
	 */
	private void log(String text, Object... args) {
		HttpRequests.log(text, args);
	}
}
