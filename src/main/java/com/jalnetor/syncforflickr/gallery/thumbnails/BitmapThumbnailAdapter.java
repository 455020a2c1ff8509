/*
 * Thumbnail adapter whose loadBitmap returns one of three things: a stock picture icon, a cached
 * bitmap from AppServices, or null.
 */
package com.jalnetor.syncforflickr.gallery.thumbnails;

import android.graphics.Bitmap;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

public class BitmapThumbnailAdapter extends BaseThumbnailAdapter {

	public BitmapThumbnailAdapter(BatchListener<RowLayout, RowBitmaps> aListener, BatchBlock<ThumbRow> aBatch) {
		super(aListener, aBatch);
	}

	@Override
	protected Bitmap loadBitmap(ItemsProvider aItem, int aWidth, int aHeight) {
		GalleryEntry _galleryEntry = CoreUtils.cast(aItem);
		// Entries without a name get Bitmaps.pictureIcon and never reach the cache.
		if (_galleryEntry.getName() == null)
			return Bitmaps.pictureIcon;
		Bitmap _bm = AppServices.getInstance().loadCached(_galleryEntry, aWidth, aHeight);
		if (_bm == null)
			return null;
		// The cached bitmap is kept only when it is wider or taller than the request. For a 200 by
		// 200 request, a 250 by 100 bitmap is returned, while a 150 by 150 one falls through.
		if (_bm.getWidth() > aWidth)
			return _bm;
		if (_bm.getHeight() > aHeight)
			return _bm;
		// A bitmap that is not returned goes to Bitmaps.recycleIfUnused before null is returned,
		// so the caller never receives it.
		Bitmaps.recycleIfUnused(_bm);
		return null;
	}

}
