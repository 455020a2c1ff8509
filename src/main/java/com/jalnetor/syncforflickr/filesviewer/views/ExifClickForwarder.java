/*
 * Passes clicks on the EXIF container to the owner's current listener, with the owner view as the
 * source; it does nothing while no listener is set.
 */
package com.jalnetor.syncforflickr.filesviewer.views;

import android.view.View;

class ExifClickForwarder implements View.OnClickListener {

	ExifClickForwarder(FileExifView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.showExifListener != null)
			owner.showExifListener.onClick(owner);
	}

	final FileExifView owner;
}
