/*
 * Retry click for the web page holder: hides its error container, shows the web view and loads the
 * holder's stored URL.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.view.View;

import com.jalnetor.yura.commons.helpers.ViewHelper;

class OpenUrlClickListener implements View.OnClickListener {
	final WebPageViewHolder holder;

	OpenUrlClickListener(WebPageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ViewHelper.setVisibleOrGone(holder.container, false);
		ViewHelper.setVisibleOrGone(holder.webView, true);
		holder.webView.loadUrl(holder.url);

	}
}
