/*
 * Callback that receives a loaded bitmap together with the fid it belongs to.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(String fid, Bitmap bitmap);
}
