package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.controls.filterlayout.FilterListener;

/**
 * Текст фильтра уходит запросом в хранилище списка; очистка фильтра возвращает весь список.
 */
class ListFilterListener implements FilterListener {

	final ListAdapter2 adapter;

	ListFilterListener(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFilter(String text) {
		if (adapter.isDetached()) return;
		adapter.loadPageAsync(text, adapter.getSearchState(), adapter.taskListener);
	}

	@Override
	public void onFilterCleared() {
		if (adapter.isDetached()) return;
		adapter.clearItems();
	}
}
