/*
 * Receives each ThumbRow from the row loader's batch and posts a RowUpdateTask for it through the
 * adapter, so updateRow runs from the posted runnable rather than inside process.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;

class RowUpdateCallback implements BatchBlock<ThumbRow> {

	final ThumbGalleryAdapter adapter;

	RowUpdateCallback(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void process(ThumbRow thumbRow) {
		adapter.postRunnable(new RowUpdateTask(this, thumbRow));
	}
}
