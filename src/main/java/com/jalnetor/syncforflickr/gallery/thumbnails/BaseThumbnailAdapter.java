/*
 * Abstract base for gallery thumbnail row loaders that plugs a ThumbnailViewFactory into
 * AbstractThumbRowLoader. The listener and batch go to the superclass, which hands them back to
 * the factory hook.
 */
package com.jalnetor.syncforflickr.gallery.thumbnails;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.xthumbgallery.loader.AbstractThumbRowLoader;
import com.jalnetor.yura.adapters.xthumbgallery.loader.RowTaskFactory;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;

public abstract class BaseThumbnailAdapter extends AbstractThumbRowLoader {

	public BaseThumbnailAdapter(BatchListener<RowLayout, RowBitmaps> aListener, BatchBlock<ThumbRow> aBatch) {
		super(aListener, aBatch);
	}

	/**
	 * Each factory receives this adapter as its owner, together with the listener and batch the
	 * superclass supplies.
	 */
	@Override
	protected RowTaskFactory createFactory(BatchListener<RowLayout, RowBitmaps> aListener, BatchBlock<ThumbRow> aBatch) {
		return new ThumbnailViewFactory(this, aListener, aBatch);
	}

}
