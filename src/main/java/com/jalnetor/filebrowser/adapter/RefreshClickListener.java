/*
 * Handles the refresh button of the local browser by reloading the folder list, but only when the
 * storage check in `shouldReload` allows it.
 */
package com.jalnetor.filebrowser.adapter;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final LocalBrowserAdapter adapter;

	RefreshClickListener(LocalBrowserAdapter localBrowserAdapter) {
		adapter = localBrowserAdapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.shouldReload(null))
			adapter.refreshList();
	}
}
