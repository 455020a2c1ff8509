package com.jalnetor.clouds.login;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalnetor.commons.utils.CommonUtils;

public class LoginViewHolder {

	public final ProgressBar progressBar;
	public final ViewGroup container;
	public final WebView webView;

	public LoginViewHolder(View root) {
		progressBar = (ProgressBar)CommonUtils.findView(root, ResourceIds.viewIds.progressBarId);
		webView = (WebView)CommonUtils.findView(root, ResourceIds.viewIds.webViewId);
		container = (ViewGroup)CommonUtils.findView(root, ResourceIds.viewIds.containerId);
		container.setVisibility(View.GONE);
	}

	public void showLoading() {
		container.setVisibility(View.VISIBLE);
		webView.setVisibility(View.INVISIBLE);
	}
}
