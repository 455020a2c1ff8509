/*
 * Passes the gallery name chosen in the picker on to AddGalleryDialog.addGallery.
 */
package com.jalnetor.syncforflickr.galleries.dialogs;

import com.jalnetor.commons.batch.BatchBlock;

class GalleryNameCallback implements BatchBlock<String> {

	final AddGalleryDialog dialog;

	GalleryNameCallback(AddGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void process(String name) {
		dialog.addGallery(name);
	}
}
