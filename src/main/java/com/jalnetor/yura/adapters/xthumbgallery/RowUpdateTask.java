/*
 * Posted runnable that hands one ThumbRow to the adapter's updateRow, which binds its bitmaps to
 * the row view when the generation still matches.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;

class RowUpdateTask implements Runnable {

	final RowUpdateCallback callback;
	private final ThumbRow thumbRow;

	RowUpdateTask(RowUpdateCallback callback, ThumbRow thumbRow) {
		this.callback = callback;
		this.thumbRow = thumbRow;
	}

	@Override
	public void run() {
		callback.adapter.updateRow(thumbRow);
	}
}
