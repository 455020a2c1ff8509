/*
 * Records the PhotoSet chosen in the picker on the PhotoEditFragment and shows its title in the
 * title field.
 */
package com.jalnetor.syncforflickr.dialogs;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;

class PhotoSelectCallback implements BatchBlock<PhotoSet> {
	final PhotoEditFragment fragment;

	PhotoSelectCallback(PhotoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(PhotoSet photo) {
		fragment.photo = photo;
		fragment.showName(photo.title);
	}
}
