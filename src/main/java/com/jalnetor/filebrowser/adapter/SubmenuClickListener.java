/*
 * Opens the item's pop-up submenu next to the tapped date, size or menu view of a row.
 */
package com.jalnetor.filebrowser.adapter;

import android.view.View;

import com.jalnetor.filebrowser.BrowserLog;
import com.jalnetor.filebrowser.util.FileListUtils;

class SubmenuClickListener implements View.OnClickListener {
	final BrowserAdapter adapter;

	SubmenuClickListener(BrowserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object item = adapter.getItemForView(v);
		int[] where = new int[2];
		v.getLocationOnScreen(where);
		where[0] = v.getHeight();
		where[1] -= FileListUtils.getBottomSpace(v);
		BrowserLog.log("Call submenu for %s. Y: %d. H: %d", item, where[1], where[0]);
		// The menu is first pointed at the item and then placed at the computed vertical position
		// and height.
		adapter.submenu.show(item);
		adapter.submenu.showAt(where[1], where[0]);
	}
}
