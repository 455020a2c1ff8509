/*
 * Applies a loaded bitmap to its image view only while the view's tag still equals the bitmap's
 * key, either showing the image or hiding the view.
 */
package com.jalnetor.yura.controls.asyncimageview;

import android.graphics.Bitmap;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

class ImageViewCallback implements AsyncImageCallback {
	final MyAsyncImageView view;

	ImageViewCallback(MyAsyncImageView view) {
		this.view = view;
	}

	@Override
	public void onBitmapLoaded(Object key, Bitmap bitmap) {
		if (CoreUtils.areEqual(key, view.getTag())) {
			ViewHelper.setImageOrHide(view, bitmap);
		}
	}
}
