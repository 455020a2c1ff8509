/*
 * Mirrors a WebView's load progress, from 0 to 100, onto a progress bar and removes the bar from
 * layout once progress reaches 100.
 */
package com.jalnetor.commons.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressWebChromeClient extends WebChromeClient {
	private final ProgressBar progressBar;

	ProgressWebChromeClient(ProgressBar aProgressBar) {
		progressBar = aProgressBar;
	}

	@Override
	public void onProgressChanged(WebView aView, int aNewProgress) {
		super.onProgressChanged(aView, aNewProgress);
		progressBar.setProgress(aNewProgress);

		if (aNewProgress == 100)
			progressBar.setVisibility(View.GONE);
	}
}
