/*
 * Gallery load request with an integer priority slot kept in an IntLatch, plus a boost that shifts
 * the request's timestamp.
 */
package com.jalnetor.syncforflickr.filesviewer.loader;

import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.latch.IntLatch;

public class LoadRequest extends com.jalnetor.yura.adapters.cache.list.request.LoadRequest<GalleryEntry, BitmapHolder> {
	private IntLatch counter = new IntLatch();

	public Integer getPriority() {
		return counter.get();
	}

	public void boostPriority() {
		// Since TaskComparator puts larger timestamps first, a request at 1000 boosted to 1100
		// goes ahead of a queued one at 1050.
		setTimestamp(getTimestamp() + 100);
	}

	public void lowerPriority() {
		setPriority(LoadRequest.PRIORITY_LOWERED);
	}

	@Override
	public void cancel() {
		super.cancel();
		setPriority(LoadRequest.PRIORITY_DEFAULT);
	}

	private void setPriority(int priority) {
		counter.set(priority);
	}

	public static final int PRIORITY_DEFAULT = 1;
	public static final int PRIORITY_LOWERED = 2;
}
