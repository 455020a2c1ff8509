/*
 * Callback given to AddContactsTask: it refreshes the owning gallery when a nonzero count arrives,
 * unless the fragment has lost its activity.
 */
package com.jalnetor.syncforflickr.groups.adapters;

import com.jalnetor.commons.batch.BatchBlock;

class CountChangedListener implements BatchBlock<Integer> {

	final GroupGalleryFragment owner;

	CountChangedListener(final GroupGalleryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void process(final Integer count) {
		if (owner.isDestroyed())
			return;
		if (count == 0)
			return;
		owner.refresh2();
	}
}
