/*
 * Shows a photo's web page in a fragment, starting with the web view hidden. showMessage stores
 * the URL and displays a formatted failure message in the error container; tapping try-again runs
 * the retry listener, which hides the container, shows the web view and loads the stored URL.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

public class WebPageViewHolder extends FragmentHolder {
	/**
	 * Set by showMessage and read by the retry listener; null until showMessage runs.
	 */
	String url;
	private final View.OnClickListener reloadListener = new OpenUrlClickListener(this);
	final ViewGroup container;
	private final TextView messageText;
	final WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public WebPageViewHolder(Fragment fragment) {
		super(fragment);
		container = (ViewGroup) findView(R.id.errorContainer);
		messageText = (TextView) findChildView(container, R.id.text);
		findChildViewWithClick(container, R.id.tryLoadAgain, reloadListener);

		webView = (WebView) findView(R.id.webView);
		// JavaScript is turned on for every page loaded into this view.
		webView.getSettings().setJavaScriptEnabled(true);
		ViewHelper.setVisibleOrGone(webView, false);
	}

	public void showMessage(String message, String url) {
		this.url = url;
		// The failure message is inserted into the photo_page_failed format string.
		String text = ResourceHelper.getFormattedString(R.string.photo_page_failed, new Object[]{message});
		CoreUtils.setTextSafe(messageText, text);

		ViewHelper.setVisibleOrGone(container, true);
	}
}
