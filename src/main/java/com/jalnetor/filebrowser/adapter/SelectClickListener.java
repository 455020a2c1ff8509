/*
 * Toggles the checkmark on one row, adding or removing its item from the adapter's selection and
 * keeping `selectedCount` in step.
 */
package com.jalnetor.filebrowser.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.filebrowser.cloud.CloudHelper;

class SelectClickListener implements View.OnClickListener {
	final BrowserAdapter adapter;

	SelectClickListener(BrowserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object item = adapter.getItemForView(v);
		if (adapter.selectedItems.indexOf(item) == -1) {
			// When a message is configured, cloud items that are not plain files cannot be
			// checked; the message is shown instead.
			if (adapter.state.unableCheckOnNoDownloadable != null && (item instanceof FileItem)
					&& !((FileItem) item).isFile()) {
				CloudHelper.showMessage(adapter.views.activity,
						adapter.state.unableCheckOnNoDownloadable);
				return;
			}
			// In single-select mode, checking an item replaces any earlier choice.
			if (!adapter.state.multiSelect)
				adapter.selectedItems.clear();
			adapter.selectedItems.add(item);
			adapter.selectedCount++;
		} else {
			adapter.selectedItems.remove(item);
			adapter.selectedCount--;
		}
		adapter.onDataReady();
		// In multi-select mode only this checkmark needs redrawing. In single-select mode the
		// whole list is refreshed, so the check on the previously chosen row is cleared.
		if (adapter.state.multiSelect)
			adapter.setCheckIcon((ImageView) v, item);
		else
			adapter.notifyDataSetChanged();
	}
}
