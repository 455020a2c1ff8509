/*
 * Synchronized holder for one page's bitmap, with its optimal size and a loading flag.
 */
package com.jalnetor.syncforflickr.filesviewer.photo;

import android.graphics.Bitmap;

import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.entity.Resolution;

public class BitmapHolder {
	private boolean bitmapLoaded;
	private Bitmap bitmap;
	public Resolution optimalSize;
	public boolean loading;

	public synchronized void setBitmap(Bitmap bitmap) {
		// Null records an empty or failed load and also clears loading; a non-null bitmap leaves
		// loading as it was.
		bitmapLoaded = bitmap != null;
		this.bitmap = bitmap;
		if (!bitmapLoaded)
			loading = false;
	}

	/**
	 * Hands the bitmap over once; hasBitmap keeps returning true afterwards, since only setBitmap
	 * changes bitmapLoaded.
	 */
	public synchronized Bitmap takeBitmap() {
		Bitmap result = null;
		if (bitmap != null) {
			result = bitmap;
			bitmap = null;
		}
		return result;
	}

	public synchronized boolean hasBitmap() {
		return bitmapLoaded;
	}

	@Override
	public String toString() {
		return String.format("Bitmap: %s. BitmapLoaded: %b. OptimalSize: %s", BundleUtils.describeBitmap(bitmap),
				bitmapLoaded, optimalSize);
	}
}
