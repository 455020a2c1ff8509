/*
 * Forwards a click to the owning AddGalleryDialog, which opens the new-gallery editor.
 */
package com.jalnetor.syncforflickr.galleries.dialogs;

import android.view.View;

class AddGalleryClickListener implements View.OnClickListener {

	final AddGalleryDialog dialog;

	AddGalleryClickListener(AddGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.checkShown();
	}
}
