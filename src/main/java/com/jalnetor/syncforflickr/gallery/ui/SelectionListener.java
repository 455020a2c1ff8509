/*
 * Forwards each selected item id to its fragment's openItemById, which hands the matching entry to
 * the loader.
 */
package com.jalnetor.syncforflickr.gallery.ui;

import com.jalnetor.commons.batch.BatchBlock;

class SelectionListener implements BatchBlock<String> {

	final GalleryFragment fragment;

	SelectionListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(String itemId) {
		fragment.openItemById(itemId);
	}

}
