/*
 * Dispatches photo edit form clicks: the second button picks a directory, the first picks a photo
 * set, positive queues an upload, and negative dismisses.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

class PhotoEditClickListener implements View.OnClickListener {
	final PhotoEditFragment fragment;

	PhotoEditClickListener(PhotoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == fragment.views.secondButton)
			fragment.checkShown();
		else if (v == fragment.views.negativeButton)
			fragment.dismiss();
		else if (v == fragment.views.firstButton)
			fragment.showPhotoPicker();
		else if (v == fragment.views.positiveButton)
			fragment.upload();
	}
}
