/*
 * Confirmation callback for deleting one tag. It keeps the tag and its list position, leaves
 * cancel to the no-op base, and on OK asks the owning TagListFragment to remove that tag.
 */
package com.jalnetor.syncforflickr.tags.fragments;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

class RemoveConfirmAction extends NoOpOkCancelCallback {

	final TagListFragment owner;
	private final RawResponse tag;
	private final int position;


	RemoveConfirmAction(TagListFragment owner, RawResponse tag, int position) {
		this.owner = owner;
		this.tag = tag;
		this.position = position;
	}

	@Override
	public void onOk() {
		owner.removeTagAt(tag, position);
	}
}
