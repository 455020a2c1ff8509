/*
 * Forwards list row taps to whichever adapter last tagged the list view, so a single listener
 * keeps working after the adapter is replaced.
 */
package com.jalnetor.filebrowser.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final BrowserAdapter adapter;

	ItemClickListener(BrowserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The stored `adapter` field is not used, because the static listener may outlive the
		// adapter that created it.
		BrowserAdapter _this = (BrowserAdapter) parent.getTag();
		Object item = _this.getItem(position);
		_this.onItemOpen(item);
	}
}
