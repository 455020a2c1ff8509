/*
 * Task that turns a key into a Bitmap through its getter, then hands the key and the bitmap to the
 * callback. Cleanup drops both references after the base cleanup.
 */
package com.jalnetor.yura.controls.asyncimageview;

import android.graphics.Bitmap;

import com.jalnetor.yura.async.CallbackTask;

public class AsyncImageTask extends CallbackTask<Void, Void, Bitmap, AsyncImageCallback> {
	private AsyncImageGetter getter;
	private Object key;

	public AsyncImageTask(AsyncImageGetter getter, Object key, AsyncImageCallback callback) {
		super(callback);
		this.getter = getter;
		this.key = key;
	}

	@Override
	protected Bitmap compute(Void... params) throws Throwable {
		Bitmap bitmap = getter.convert(key);
		return bitmap;
	}

	@Override
	protected void deliverResult(Bitmap bitmap, AsyncImageCallback callback) throws Throwable {
		// The key is passed back so the callback can tell which request this bitmap answers.
		callback.onBitmapLoaded(key, bitmap);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		getter = null;
		key = null;
	}
}
