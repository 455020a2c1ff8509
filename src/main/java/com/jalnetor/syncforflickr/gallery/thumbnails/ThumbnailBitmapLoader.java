/*
 * Fills thumbnail rows by loading one bitmap per gallery entry through AppServices. An entry whose
 * title CoreUtils.containsItem matches against the kindKey marker takes the cached-preview path,
 * which falls back to a full load when nothing is cached. Every other entry is loaded in full
 * straight away.
 */
package com.jalnetor.syncforflickr.gallery.thumbnails;

import android.graphics.Bitmap;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.xthumbgallery.loader.ThumbRowFiller;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ThumbnailBitmapLoader extends ThumbRowFiller {

	public ThumbnailBitmapLoader(LoadRequest<RowLayout, RowBitmaps> aRequest, ResultListener<RowLayout, RowBitmaps> aListener, BatchBlock<ThumbRow> aBatch) {
		super(aRequest, aListener, aBatch);
	}

	@Override
	protected Bitmap loadBitmap(ItemsProvider aItem, int aWidth, int aHeight) {
		GalleryEntry _galleryEntry = CoreUtils.cast(aItem);
		Bitmap _bm;
		// The marker is tested against getTitle, not the name, so retitling an entry changes which
		// load path it takes.
		if (CoreUtils.containsItem(_galleryEntry.getTitle(), kindKey))
			_bm = loadThumbnail(_galleryEntry, aWidth, aHeight);
		else
			_bm = AppServices.getInstance().loadFull(_galleryEntry, aWidth, aHeight);
		return _bm;
	}

	/**
	 * Being static and synchronized, this locks on the class, so cache-then-full loads run one at
	 * a time across every loader instance. The direct full loads in loadBitmap are not serialized
	 * this way.
	 */
	private static synchronized Bitmap loadThumbnail(GalleryEntry aGalleryEntry, int aWidth, int aHeight) {
		Bitmap _bm;
		_bm = AppServices.getInstance().loadCached(aGalleryEntry, aWidth, aHeight);
		if (_bm == null)
			// No cached preview. Load full image.
			_bm = AppServices.getInstance().loadFull(aGalleryEntry, aWidth, aHeight);
		return _bm;
	}

	/**
	 * Title marker that selects the cached-preview path.
	 */
	private final static String kindKey = "l";

}
