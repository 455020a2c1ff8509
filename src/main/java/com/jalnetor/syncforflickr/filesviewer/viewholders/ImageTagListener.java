package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.filesviewer.callback.BitmapCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;

/**
 * Applies a loaded bitmap only while the image view's tag still matches, because recycled rows get
 * new tags.
 */
class ImageTagListener implements BitmapCallback {

	final ImageViewHolder owner;

	ImageTagListener(ImageViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapLoaded(String tag, Bitmap image) {
		if (!CoreUtils.notEqual(owner.currentTag(), tag))
			// Update image only if it still belongs to the same row.
			owner.imageView.setImageBitmap(image);
	}
}
