/*
 * Loads bitmaps for trashed photos from their files in the album store, falling back to a stock
 * picture icon; thumbnails are not supported by this provider.
 */
package com.jalnetor.syncforflickr.filesviewer.bitmaps;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.io.File;

public class CachedBitmapProvider implements BitmapProvider {
	@Override
	public Bitmap loadBitmap(GalleryEntry entry, Resolution size) {
		// The entry is expected to be a trashed photo, whose file is then looked up in the album
		// store.
		TrashedPhoto photo = (TrashedPhoto) CoreUtils.cast(entry);
		File file = SyncUtils.getAlbumStore().getFile(photo);
		Bitmap bitmap = BitmapUtils.loadScaled(file, size);

		// When decoding yields null, the generic picture icon is returned instead.
		return bitmap != null ? bitmap : Bitmaps.pictureIcon;
	}

	@Override
	public Bitmap loadThumbnail(GalleryEntry entry, Resolution size) {
		// Thumbnail loading is not supported here; any call throws.
		throw new IllegalStateException();
	}

	@Override
	public boolean isAvailable(GalleryEntry entry) {
		// Reports every entry as available without checking its file.
		return true;
	}
}
