/*
 * Contract for loading a gallery entry's bitmap or thumbnail at a requested resolution, plus a
 * check whether loading is possible.
 */
package com.jalnetor.syncforflickr.filesviewer.bitmaps;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.entity.Resolution;

public interface BitmapProvider {
	boolean isAvailable(GalleryEntry entry);

	Bitmap loadBitmap(GalleryEntry entry, Resolution size);

	Bitmap loadThumbnail(GalleryEntry entry, Resolution size);
}
