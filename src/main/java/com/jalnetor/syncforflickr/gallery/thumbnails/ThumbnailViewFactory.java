/*
 * Row task factory used by BaseThumbnailAdapter. For every load request the superclass passes in,
 * it builds a ThumbnailBitmapLoader to do the per-entry bitmap loading.
 */
package com.jalnetor.syncforflickr.gallery.thumbnails;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.xthumbgallery.loader.RowTaskFactory;
import com.jalnetor.yura.adapters.xthumbgallery.loader.ThumbRowFiller;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;

class ThumbnailViewFactory extends RowTaskFactory {

	final BaseThumbnailAdapter owner;

	ThumbnailViewFactory(BaseThumbnailAdapter aOwner, BatchListener aListener, BatchBlock aBatch) {
		super(aListener, aBatch);
		owner = aOwner;
	}

	/**
	 * A new filler is built for each request and takes the request, result listener and batch
	 * exactly as received, so fillers share no state through this factory.
	 */
	@Override
	protected ThumbRowFiller createFiller(LoadRequest<RowLayout, RowBitmaps> aRequest, ResultListener<RowLayout, RowBitmaps> aListener, BatchBlock<ThumbRow> aBatch) {
		return new ThumbnailBitmapLoader(aRequest, aListener, aBatch);
	}

}
