/*
 * Shows the app's about text, taken as HTML from a string resource, in a WebView that fills its
 * parent. Its menu adds a send-email item that opens a message to the support address, titled with
 * the app label.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.web.HttpRequests;
import com.jalnetor.yura.fragments.YFragment;

public class AboutFragment extends YFragment {

	@Override
	public void onCreate(Bundle aState) {
		super.onCreate(aState);
		// Without this call the fragment's onCreateOptionsMenu is never invoked, and the about
		// menu would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aState) {
		WebView wv = new WebView(getActivity());
		wv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		String html = ResourceHelper.getString(R.string.about_html);
		// loadData treats the string as the page content itself, not as a URL to fetch.
		wv.loadData(html, "text/html", "utf-8");
		return wv;
    }

	@Override
	public void onCreateOptionsMenu(Menu aMenu, MenuInflater aInflater) {
		super.onCreateOptionsMenu(aMenu, aInflater);
		aInflater.inflate(R.menu.about, aMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {
		switch (aItem.getItemId()) {
		case R.id.miSendEmail:
			HttpRequests.sendEmail(getYActivity(), "support@mail.example", AppInfo.getAppLabel());
			break;
		default:
			// Ids this menu does not own are passed on, so the superclass or activity can still
			// handle them.
			return super.onOptionsItemSelected(aItem);
		}
		// Reached only after the send-email case; returning true marks that item as handled.
		return true;
	}
}
