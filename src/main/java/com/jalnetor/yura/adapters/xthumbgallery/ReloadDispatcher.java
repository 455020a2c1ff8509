/*
 * Handles a finished RowsLoadTask for the next page of rows. It clears the task's listener
 * reference, drops the result when its generation no longer matches the adapter's, and otherwise
 * posts a ReloadTask through the adapter to apply the rows.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import com.jalnetor.yura.adapters.xthumbgallery.model.RowsLoadTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

class ReloadDispatcher implements TaskListener {

	final ThumbGalleryAdapter adapter;

	ReloadDispatcher(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTaskChanged(Task task) {
		RowsLoadTask loadResult = (RowsLoadTask) CoreUtils.cast(task);
		loadResult.listener = null;
		if (loadResult.generation != adapter.getGeneration()) {
			return;
		}

		Runnable follow = new ReloadTask(this, loadResult);
		adapter.postRunnable(follow);
	}
}
