package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.cache.list.QueryTask;
import com.jalnetor.yura.tasks.base.Task;

/**
 * Результат запроса фильтра показывается в списке (в потоке интерфейса).
 */
class TaskChangedRunnable implements Runnable {

	final TaskResultListener listener;
	private final Task task;

	TaskChangedRunnable(TaskResultListener listener, Task task) {
		this.listener = listener;
		this.task = task;
	}

	@Override
	public void run() {
		ListAdapter2 adapter = listener.adapter;
		if (adapter.isDetached()) return;
		if (!task.isSuccess()) {
			adapter.setFilterEnabled(false);
			return;
		}
		adapter.setData(((QueryTask) task).getItems());
	}
}
