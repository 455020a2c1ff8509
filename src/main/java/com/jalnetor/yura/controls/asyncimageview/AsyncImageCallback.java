/*
 * Receives a loaded bitmap along with the key that requested it.
 */
package com.jalnetor.yura.controls.asyncimageview;

import android.graphics.Bitmap;

public interface AsyncImageCallback {
	void onBitmapLoaded(Object key, Bitmap bitmap);
}
