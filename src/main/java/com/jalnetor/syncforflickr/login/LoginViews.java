/*
 * Holds the login screen's views and switches among its states: the sign-in button, loading text,
 * the auth page with its progress bar, and account wait text. Each method touches only the views
 * it names, so the states rely on the fragment's order: showLoading, loadAuthPage,
 * showAccountWait. showSignInButton returns to the start after any failure.
 */
package com.jalnetor.syncforflickr.login;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.clouds.utils.http.RequestWebViewClient;
import com.jalnetor.commons.utils.WebViewHelper;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

class LoginViews extends FragmentHolder {
	public final Button signInButton;
	public final View importSettingsButton;
	public final TextView loadingText;
	public final WebView webView;
	public final ViewGroup loadingContainer;
	public final ProgressBar progressBar;

	public LoginViews(Fragment fragment, View.OnClickListener listener) {
		super(fragment);
		webView = (WebView) findView(R.id.webview);
		loadingContainer = (ViewGroup) findView(R.id.loading_container);
		progressBar = (ProgressBar) findView(R.id.webview_progress);
		signInButton = (Button) findViewWithClick(R.id.sign_in, listener);
		loadingText = (TextView) findView(R.id.loading_text);
		// The WebView, loading container and progress bar start hidden, leaving the sign-in button
		// as the first state.
		ViewHelper.setViewsGone(false, webView, loadingContainer, progressBar);
		importSettingsButton = findViewWithClick(R.id.import_settings, listener);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void loadAuthPage(ServiceContext service) {
		// Shows the page and its progress bar in place of the loading container.
		ViewHelper.setViewsGone(true, webView, progressBar);
		ViewHelper.setViewsGone(false, loadingContainer);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl, so the very first navigation already passes through
		// LoginWebViewClient, which watches for the callback redirect.
		webView.setWebViewClient(new RequestWebViewClient().wrap(new LoginWebViewClient(service)));
		WebViewHelper.setProgressClient(webView, progressBar);
		webView.loadUrl(service.authUrl);
	}

	public void showAccountWait() {
		// Hides the page once the callback has arrived and shows the loading container with the
		// account wait text.
		ViewHelper.setViewsGone(false, webView);
		ResourceHelper.setText(loadingText, R.string.get_account_wait);
		ViewHelper.setViewsGone(true, loadingContainer);
	}

	public void showLoading() {
		ViewHelper.setViewsGone(false, signInButton);
		ResourceHelper.setText(loadingText, R.string.loading_wait);
		ViewHelper.setViewsGone(true, loadingContainer);
	}

	public void showSignInButton() {
		// Hides every later-state view, so this works from any state.
		ViewHelper.setViewsGone(false, webView, loadingContainer, progressBar);
		ViewHelper.setVisibleOrGone(signInButton, true);
	}
}
