/*
 * Receives change notifications from page query tasks and, for each one, wraps the task in a
 * QueryResultTask and posts it through the adapter's postRunnable.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

class GalleryTaskDispatcher implements TaskListener {

	final ThumbGalleryAdapter adapter;

	GalleryTaskDispatcher(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTaskChanged(final Task task) {
		Runnable follow = new QueryResultTask(this, task);
		adapter.postRunnable(follow);
	}
}
