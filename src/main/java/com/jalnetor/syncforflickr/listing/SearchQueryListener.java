/*
 * Receives the storage path resolved from a picked file and starts a LogExportTask over the
 * adapter's current entries. A null path shows a cannot-open toast instead.
 */
package com.jalnetor.syncforflickr.listing;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.logexport.LogExportTask;
import com.jalnetor.yura.commons.dialog.Toasts;

class SearchQueryListener implements BatchBlock<String> {

	final SyncListFragment fragment;

	SearchQueryListener(SyncListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(String path) {
		if (path == null) {
			Toasts.showToast(R.string.actions_import_cannot_open_immport_file);
			return;
		}

		LogExportTask task = new LogExportTask(path, fragment.adapter.getItems());
		task.executeNoArgs();
	}
}
