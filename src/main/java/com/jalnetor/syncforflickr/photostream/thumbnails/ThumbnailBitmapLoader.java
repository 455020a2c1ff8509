/*
 * Supplies the gallery adapter's per-item bitmaps for trashed photos. Each item is cast to a
 * TrashedPhoto, its local file is looked up through the album store, and a bitmap sampled to the
 * requested width and height is loaded from that file. When loading yields null, a shared
 * placeholder picture icon is returned, so loadBitmap never hands null to its caller.
 */
package com.jalnetor.syncforflickr.photostream.thumbnails;

import android.graphics.Bitmap;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.gallery.thumbnails.BaseThumbnailAdapter;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashManager;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

public class ThumbnailBitmapLoader extends BaseThumbnailAdapter {

	/**
	 * Store obtained once per loader from SyncUtils.getAlbumStore(); loadBitmap asks it for the
	 * file behind each TrashedPhoto.
	 */
	private final TrashManager thumbnailCache = SyncUtils.getAlbumStore();

	public ThumbnailBitmapLoader(BatchListener<RowLayout, RowBitmaps> uiItemsListener,
			BatchBlock<ThumbRow> drawItemsListener) {
		super(uiItemsListener, drawItemsListener);
	}

	@Override
	protected Bitmap loadBitmap(ItemsProvider item, int length_px, int length_py) {
		// The provider must be a TrashedPhoto; any other item type fails at this cast.
		TrashedPhoto trashedPhoto = (TrashedPhoto) CoreUtils.cast(item);

		Bitmap rawa = BitmapUtils.loadSampled(thumbnailCache.getFile(trashedPhoto), length_px, length_py);
		// A null result from loadSampled falls back to the shared Bitmaps.pictureIcon.
		if (rawa == null) {
			rawa = Bitmaps.pictureIcon;
		}
		return rawa;
	}

}
