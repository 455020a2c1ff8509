/*
 * Turns each task change into a TaskChangedRunnable posted through the adapter's postRunnable;
 * nothing is posted once the adapter is released.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

class TaskResultListener implements TaskListener {

	final ListAdapter2 adapter;

	TaskResultListener(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTaskChanged(Task task) {
		adapter.postRunnable(new TaskChangedRunnable(this, task));
	}
}
