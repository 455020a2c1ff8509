package com.jalnetor.yura.adapters.xthumbgallery;

import com.jalnetor.yura.adapters.cache.list.QueryTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.tasks.base.Task;

import java.util.List;

/**
 * Результат запроса фильтра галереи показывается вместо всего списка (в потоке интерфейса).
 * Весь список ждёт в pendingItems, пока фильтр не очистят (clearItems).
 */
class QueryResultTask implements Runnable {

	final GalleryTaskDispatcher dispatcher;
	private final Task task;

	QueryResultTask(GalleryTaskDispatcher dispatcher, Task task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public void run() {
		ThumbGalleryAdapter adapter = dispatcher.adapter;
		if (adapter.isDetached()) {
			return;
		}
		if (!task.isSuccess()) {
			adapter.setFilterEnabled(false);
			return;
		}
		List items = ((QueryTask) task).getItems();
		if (adapter.pendingItems == null) {
			adapter.pendingItems = adapter.getCurrentItems();
		}
		adapter.appendItems(items);
		// найденное фильтром не подгружается страницами
		adapter.loadMoreState = null;
		adapter.setFilterEnabled(false);
		adapter.setFilterHidden(CoreUtils.isEmptyList(items));
	}
}
