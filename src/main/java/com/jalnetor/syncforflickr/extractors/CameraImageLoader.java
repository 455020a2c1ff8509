/*
 * Async image getter that loads a camera's large image as a Bitmap through the shared AppServices
 * instance.
 */
package com.jalnetor.syncforflickr.extractors;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.commons.icons.IconSizes;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.controls.asyncimageview.AsyncImageGetter;

class CameraImageLoader implements AsyncImageGetter {
	@Override
	public Bitmap convert(Object payload) {
		// Delegates to loadCameraImage, so both entry points behave identically.
		return loadCameraImage(payload);
	}

	public Bitmap loadCameraImage(Object payload) {
		// The payload must be a Camera or the cast throws ClassCastException; the requested size
		// comes from the cameraImage icon type.
		return AppServices.getInstance().loadBitmap(((Camera) payload).largeImageUrl,
				IconSizes.getSize(IconType.cameraImage));
	}
}
