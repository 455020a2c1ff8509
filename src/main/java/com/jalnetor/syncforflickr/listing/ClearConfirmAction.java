/*
 * Confirm callback for the clear-journal dialog. On OK it empties the shared upload queue and then
 * reloads the fragment's adapter from it.
 */
package com.jalnetor.syncforflickr.listing;

import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

class ClearConfirmAction extends NoOpOkCancelCallback {

	final SyncListFragment fragment;

	ClearConfirmAction(SyncListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOk() {
		AppState.uploadQueue.clear();
		fragment.adapter.refresh();
	}

}
