/*
 * Loads a PhotoIcon's bitmap in the background through SyncUtils.loadBitmapOrFallback and hands
 * it, with the caller's key, to a callback.
 */
package com.jalnetor.syncforflickr.commons.icons;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.filesviewer.callback.BitmapCallback;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.entity.Resolution;

public class IconLoadTask extends SafeAsyncTask<String, Void, Bitmap> {

	private String key;
	private BitmapCallback callback;
	private Resolution size;
	private PhotoIcon icon;
	private String cacheKey;

	public IconLoadTask(PhotoIcon icon, String cacheKey, BitmapCallback callback, Resolution size) {
		this.callback = callback;
		this.size = size;
		this.icon = icon;
		this.cacheKey = cacheKey;
	}

	@Override
	protected Bitmap compute(String... ids) throws Throwable {
		// The first execute argument is the key passed to the callback; running with no arguments
		// throws.
		key = ids[0];
		Bitmap bitmap = SyncUtils.loadBitmapOrFallback(icon, cacheKey, size);
		return bitmap;
	}

	@Override
	protected void onSuccess(Bitmap bitmap) throws Throwable {
		super.onSuccess(bitmap);
		callback.onBitmapLoaded(key, bitmap);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// Drops the callback and icon references so the finished task does not keep them alive.
		callback = null;
		icon = null;
	}
}
