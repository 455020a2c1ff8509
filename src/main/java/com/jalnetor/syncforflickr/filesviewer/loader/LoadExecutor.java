/*
 * Runs the slow stage of gallery loading: each request becomes a LoadTask that loads the full
 * bitmap through the shared BitmapProvider, run on a three-thread pool whose pending tasks are
 * ordered by request timestamp through TaskComparator.
 */
package com.jalnetor.syncforflickr.filesviewer.loader;

import com.jalnetor.syncforflickr.filesviewer.bitmaps.BitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.loadworker.SlowLoader;
import com.jalnetor.yura.adapters.loadworker.Worker;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class LoadExecutor extends SlowLoader<GalleryEntry, BitmapHolder> {
	private BitmapProvider requests;

	public LoadExecutor(BitmapProvider _requests, BatchListener<GalleryEntry, BitmapHolder> _batchListener) {
		super(_batchListener);
		requests = _requests;

		setPoolSize(3);
		setWorkQueue(runLoop());
	}

	@Override
    protected Worker<GalleryEntry, BitmapHolder> createWorker(LoadRequest<GalleryEntry, BitmapHolder> request, ResultListener<GalleryEntry, BitmapHolder> listener) {
		// Every worker is a LoadTask, which is what TaskComparator casts queued runnables to.
		return new LoadTask(requests, request, listener);
	}

	private BlockingQueue<Runnable> runLoop() {
		// 150 is only the initial capacity; a PriorityBlockingQueue grows without bound, so
		// enqueueing never blocks or rejects a task.
		return new PriorityBlockingQueue<Runnable>(150, flushBatch());
	}

	private Comparator<Runnable> flushBatch() {
		return new TaskComparator(this);
	}
}
