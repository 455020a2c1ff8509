/*
 * Orders the tasks queued in LoadExecutor's priority queue by their request timestamps.
 */
package com.jalnetor.syncforflickr.filesviewer.loader;

import com.jalnetor.commons.utils.CompareUtils;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Comparator;

class TaskComparator implements Comparator {
	final LoadExecutor owner;

	TaskComparator(LoadExecutor loadExecutor) {
		owner = loadExecutor;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Every queued element is expected to be a LoadTask, as LoadExecutor.createWorker
		// produces.
		return compareTasks((Runnable) lhs, (Runnable) rhs);
	}

	// Newer requests (larger timestamp) come first
	public int compareTasks(Runnable runnable1, Runnable runnable2) {
		LoadTask task1 = (LoadTask) CoreUtils.cast(runnable1);
		LoadTask task2 = (LoadTask) CoreUtils.cast(runnable2);

		LoadRequest<GalleryEntry, BitmapHolder> request1 = task1.getTask();
		LoadRequest<GalleryEntry, BitmapHolder> request2 = task2.getTask();

		// Example: a request boosted from 1000 to 1100 sorts ahead of one at 1050, while a plain
		// 1000 sorts after it.
		return CompareUtils.compareLongsInverted(request1.getTimestamp(), request2.getTimestamp());
	}
}
