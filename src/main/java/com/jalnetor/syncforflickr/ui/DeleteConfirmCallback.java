/*
 * Runs after the user confirms an album removal. On OK it hands the stored album to the fragment's
 * removal routine, and cancel does nothing.
 */
package com.jalnetor.syncforflickr.ui;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

class DeleteConfirmCallback extends NoOpOkCancelCallback {
	final ItemActionCallback owner;
	private final PhotoSet item;

	DeleteConfirmCallback(ItemActionCallback o, final PhotoSet f) {
		owner = o;
		item = f;
	}

	@Override
	public void onOk() {
		owner.fragment.setCustomizer(item);
	}
}
